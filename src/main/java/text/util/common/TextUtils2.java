package text.util.common;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (Kotlin string concatenation). */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String buildKey(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
