/*
 * Runs a caller's action with an Attribution only for the first call that finds the shared flag
 * clear; the flag is checked and set under a lock, and the action then runs outside it.
 */
package app.privacy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AttributionGuard {
    public static final AttributionGuard INSTANCE = new AttributionGuard();
    public static final AtomicBoolean hasRun = new AtomicBoolean(false);
    public static final ReentrantLock runLock = new ReentrantLock();

    /**
     * 归因分析单次执行保护
     */
    public final void runOnce(
        Attribution attribution,
        Function1<? super Attribution, Unit> action
    ) {
        Intrinsics.checkNotNullParameter(attribution, "attribution");
        Intrinsics.checkNotNullParameter(action, "action");
        runLock.lock();
        try {
            if (hasRun.get()) return;
            // Set before the action runs, so an action that throws still counts as the one run.
            hasRun.compareAndSet(false, true);
        } finally {
            runLock.unlock();
        }
        action.invoke(attribution);
    }
}
