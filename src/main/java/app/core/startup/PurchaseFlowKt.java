/*
 * Runs an action at most once per process. The lock guards the check-and-set of started, and the
 * action is invoked after the lock is released, so it never runs while holding it.
 */
package app.core.startup;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseFlowKt {
    public static final PurchaseFlowKt INSTANCE = new PurchaseFlowKt();
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final ReentrantLock lock = new ReentrantLock();

    public final void runOnce(ActivityRegistrar.Event event, Function1<? super ActivityRegistrar.Event, Unit> action) {
        Lock reentrantLock = lock;
        reentrantLock.lock();
        try {
            if (started.get()) {
                return;
            }
            // The first caller sets started and falls through; later callers, including concurrent
            // ones, return without invoking.
            started.compareAndSet(false, true);
        } finally {
            reentrantLock.unlock();
        }
        // If the action throws, started stays true, so it is not retried.
        action.invoke(event);
    }
}
