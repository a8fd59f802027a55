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
}
