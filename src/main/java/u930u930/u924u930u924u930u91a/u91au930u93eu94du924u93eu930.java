package u930u930.u924u930u924u930u91a;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;

/** Hands on to kotlinx.coroutines.CoroutineScopeKt (MainScope, cancel). */
public final class u91au930u93eu94du924u93eu930 {
    private u91au930u93eu94du924u93eu930() {
    }

    /** MainScope */
    public static CoroutineScope ताि्चकक() {
        return kotlinx.coroutines.CoroutineScopeKt.MainScope();
    }

    /** cancel$default: bit 0 of mask selects the default (null) cause. */
    public static void करित्ा(CoroutineScope scope, CancellationException cause, int mask, Object marker) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, (mask & 1) != 0 ? null : cause);
    }
}
