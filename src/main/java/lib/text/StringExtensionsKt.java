package lib.text;

import kotlin.text.StringsKt;

/** Hands on to kotlin.text.StringsKt. */
public final class StringExtensionsKt {
    /** Kotlin's default-argument form; mask and marker are its leftovers and are not used. */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
