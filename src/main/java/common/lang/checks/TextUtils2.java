package common.lang.checks;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (Kotlin null and equality checks). */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void throwNull() {
        Intrinsics.throwJavaNpe();
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
