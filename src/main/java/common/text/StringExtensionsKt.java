package common.text;

import kotlin.text.StringsKt;

/** Hands on to kotlin.text.StringsKt (Kotlin stdlib string extensions). */
public final class StringExtensionsKt {
    private StringExtensionsKt() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
