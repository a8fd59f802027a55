package app.ad.text;

import kotlin.text.StringsKt;

/** Hands on to kotlin.text.StringsKt (Kotlin stdlib string extensions). */
public final class StringExtensionsKt {
    private StringExtensionsKt() {
    }

    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
