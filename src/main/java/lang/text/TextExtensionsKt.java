/*
 * Returns true when a text is empty or consists only of whitespace.
 */
package lang.text;

import kotlin.text.StringsKt;

/** Hands on to kotlin.text.StringsKt. */
public final class TextExtensionsKt {
    public static boolean isValid(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
