/*
 * Java access to Kotlin's null-aware equality and expression null check.
 */
package core.platform.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class TextUtils2 {
    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Logs nothing: throws a NullPointerException naming expression when value is null.
     */
    public static void logDebug(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
