/*
 * Runs a no-argument action only for the first call that finds the shared flag clear, using the
 * same lock-then-run pattern as the attribution guard with its own flag and lock.
 */
package app.privacy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OneShotGuard {
    public static final OneShotGuard INSTANCE = new OneShotGuard();
    public static final AtomicBoolean hasRun = new AtomicBoolean(false);
    public static final ReentrantLock runLock = new ReentrantLock();

    /**
     * 线程安全的单次执行
     */
    public final void runOnce(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        runLock.lock();
        try {
            if (hasRun.get()) return;
            hasRun.compareAndSet(false, true);
        } finally {
            runLock.unlock();
        }
        // Runs after unlocking, so later callers take the lock only briefly and return at once
        // instead of waiting for the action.
        action.invoke();
    }
}
