/*
 * Java entry points to Kotlin's null checks: each passes its value and name to Intrinsics, which
 * throws on null, naming the parameter or expression.
 */
package common.check.util;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (Kotlin null checks). */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
