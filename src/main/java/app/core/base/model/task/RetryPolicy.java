package app.core.base.model.task;

/** How often an ad task is retried; its code goes into the report. */
public enum RetryPolicy {
    ONE_SHOT, REPEAT;

    public int code() {
        return ordinal();
    }
}
