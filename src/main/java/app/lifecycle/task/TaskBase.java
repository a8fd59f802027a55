package app.lifecycle.task;

/**
 * Base of the held ad parts (slots, fragments, adapters, filters): a title, a name and whether its ad
 * has loaded.
 */
public abstract class TaskBase<T> {
    public String title = "";

    public String getName() {
        return title;
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    // The request this part serves and the signed-in user, which the SDK's result trackers log.
    public String type;

    public String getRequestId() {
        return null;
    }

    public com.google.common.base.Optional<String> getUserId() {
        return com.google.common.base.Optional.absent();
    }

    // What this part reports once its result is known; parts without one report nothing.
    public app.report3.Report report() {
        return null;
    }
}
