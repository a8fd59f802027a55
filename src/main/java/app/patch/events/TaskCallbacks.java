/*
 * Adapts the bolts Continuation so subclasses implement onTaskFinished in place of then; then
 * hands it the finished task and returns its result unchanged, letting any exception pass through.
 */
package app.patch.events;

import bolts.Continuation;
import bolts.Task;

/** Hands on to bolts.Continuation: Callback.then() runs onTaskFinished. */
public final class TaskCallbacks {
    private TaskCallbacks() {
    }

    public abstract static class Callback<TTaskResult, TContinuationResult> implements Continuation<TTaskResult, TContinuationResult> {
        @Override
        public TContinuationResult then(Task<TTaskResult> task) throws Exception {
            return onTaskFinished(task);
        }

        public abstract TContinuationResult onTaskFinished(Task<TTaskResult> task) throws Exception;
    }
}
