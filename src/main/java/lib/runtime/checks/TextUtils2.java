/*
 * Java-callable forms of Kotlin's runtime null checks and null-aware equality, each a direct call
 * into Intrinsics.
 */
package lib.runtime.checks;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Two nulls are equal; otherwise the first value's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
