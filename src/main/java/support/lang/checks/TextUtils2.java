/*
 * Java wrappers over Kotlin's Intrinsics: two null guards that throw with the given name in the
 * message, and string concatenation.
 */
package support.lang.checks;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (Kotlin null checks and string concatenation). */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Only null is rejected here; an empty value passes.
     */
    public static void checkNotEmpty(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * stringPlus turns both sides into strings first, so concat(null, 1) gives "null1".
     */
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
