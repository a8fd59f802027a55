/*
 * Kotlin-style null checks: checkNotNull rejects a null parameter and checkResultNotNull a null
 * expression result, each throwing with the given name.
 */
package base.runtime.support;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkResultNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
