/*
 * Bolts continuation that ignores the finished task and dispatches USER_TAGS_UPDATED through the
 * NetworkHub singleton, returning null; one shared INSTANCE serves every caller.
 */
package app.cache7;

import app.config6.TriggerType;

import bolts.Task;

public final class ActivityLauncher$1<TTaskResult, TContinuationResult> implements bolts.Continuation<Void, Object> {
    public static final ActivityLauncher$1 INSTANCE = new ActivityLauncher$1<>();

    @Override
    public final Object then(Task task) {
        TriggerType.NetworkHub.INSTANCE.dispatch(SyncTrigger.USER_TAGS_UPDATED);
        return null;
    }
}
