package app.state;

import app.lifecycle.task.TaskBase;
import app.lifecycle.task.TaskInfo;

/** A held ad part with its task info and the time window in which it may be shown. */
public abstract class FlaggedState<T> extends TaskBase<T> {
    public TaskInfo taskInfo;
    public long startTime = System.currentTimeMillis();
    public long duration = Long.MAX_VALUE;

    public boolean isExpired() {
        return false;
    }

    public boolean isReady() {
        return !isExpired();
    }
}
