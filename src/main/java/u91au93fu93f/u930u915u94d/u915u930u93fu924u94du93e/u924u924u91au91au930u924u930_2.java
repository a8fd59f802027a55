/*
 * Java wrappers over Kotlin's Intrinsics null guards and equality. The first two methods make the
 * same parameter check, so either one may be called.
 */
package u91au93fu93f.u930u915u94d.u915u930u93fu924u94du93e;

/** Hands on to kotlin.jvm.internal.Intrinsics (null checks and areEqual). */
public final class u924u924u91au91au930u924u930_2 {
    private u924u924u91au91au930u924u930_2() {
    }

    /** checkNotNullParameter */
    public static void रचचचच(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullParameter */
    public static void ररररारत(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue */
    public static void तततरिचार(Object value, String expression) {
        // The message names an expression whose result was null, not a parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean तरतरच(Object first, Object second) {
        // Equal when both are null; otherwise first.equals(second) decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
