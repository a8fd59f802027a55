package app.cache6;

/** What an event uploader (AdContainer) is told by its kind: its thread's name, its store's key and its retries. */
public abstract class PermissionItem {
    public abstract String getThreadName();

    /** The key the unsent entries are stored under (ObjectFileStore). */
    public abstract String getQueueKey();

    /** How often a batch's request is tried again after a failed try. */
    public abstract int getRetryCount();
}
