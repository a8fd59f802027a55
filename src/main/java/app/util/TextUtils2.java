/*
 * Lets Java run Kotlin's null checks; each method throws when value is null, naming it by the
 * given parameter or expression string.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

/** Hands on to kotlin.jvm.internal.Intrinsics (Kotlin null checks). */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static void checkNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
