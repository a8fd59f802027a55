/*
 * Base for Bolts continuations. then() hands the finished task to proceed(), which by default
 * hands it to onDone(). A subclass must override one of the two.
 */
package tasks;

import bolts.Continuation;
import bolts.Task;

/** Hands on to bolts.Continuation; then() runs whichever of proceed/onDone the caller overrides. */
public abstract class TaskContinuation<TTaskResult, TContinuationResult> implements Continuation<TTaskResult, TContinuationResult> {
    @Override
    public TContinuationResult then(Task<TTaskResult> task) throws Exception {
        return proceed(task);
    }

    public TContinuationResult proceed(Task<TTaskResult> task) throws Exception {
        return onDone(task);
    }

    /**
     * Reached only when neither method is overridden, so the continuation fails with this
     * exception.
     */
    public TContinuationResult onDone(Task<TTaskResult> task) throws Exception {
        throw new UnsupportedOperationException("override proceed or onDone");
    }
}
