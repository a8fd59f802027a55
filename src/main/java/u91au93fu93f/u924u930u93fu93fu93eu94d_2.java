/*
 * Calls Kotlin's throwOnFailure: a boxed Result holding a failure rethrows its exception, and a
 * success returns quietly.
 */
package u91au93fu93f;

/** Hands on to kotlin.ResultKt. */
public final class u924u930u93fu93fu93eu94d_2 {
    private u924u930u93fu93fu93eu94d_2() {
    }

    /** throwOnFailure */
    public static void ताि्चकक(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
