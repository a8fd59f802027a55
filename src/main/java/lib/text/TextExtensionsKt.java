package lib.text;

import kotlin.text.StringsKt;

/** Hands on to kotlin.text.StringsKt. */
public final class TextExtensionsKt {
    public static boolean isEmpty(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Kotlin's default-argument form; mask and marker are its leftovers and are not used. */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
