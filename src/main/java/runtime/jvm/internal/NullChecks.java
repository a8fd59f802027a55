/*
 * Gives Java access to Kotlin's null checks. Each method returns silently for a non-null value and
 * throws for null.
 */
package runtime.jvm.internal;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics. */
public final class NullChecks {
    private NullChecks() {
    }

    /**
     * Throws NullPointerException with no message.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * The message names paramName as the parameter that was null.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Both expression checks put the expression text in the message. This one throws
     * NullPointerException; checkExpressionValueIsNotNull throws IllegalStateException.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }
}
