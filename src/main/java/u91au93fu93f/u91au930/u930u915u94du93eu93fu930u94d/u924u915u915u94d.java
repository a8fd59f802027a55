/*
 * Gives Java code Kotlin's COROUTINE_SUSPENDED marker, which a suspend function returns in place
 * of a result once it has suspended.
 */
package u91au93fu93f.u91au930.u930u915u94du93eu93fu930u94d;

/** Hands on to kotlin.coroutines.intrinsics.IntrinsicsKt (COROUTINE_SUSPENDED). */
public final class u924u915u915u94d {
    private u924u915u915u94d() {
    }

    /** getCOROUTINE_SUSPENDED */
    public static Object तकक्() {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
