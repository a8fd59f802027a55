package app.activator.events;

import java.util.Map;

/**
 * Subclasses must supply every accessor below.
 */
public abstract class AdCloseListener {
    public abstract StatusTask getStatus();

    public abstract ActivityResolver getResolver();

    public abstract String getTag();

    public abstract ActivityLauncher getLauncher();

    public abstract PermissionRequester getRequester();

    public abstract Map<String, Object> getParams();

    public abstract boolean isReady();

    public abstract boolean isPaused();

    public abstract boolean isClosed();

    public abstract app.activator.binding.Companion getCallback();

    public abstract boolean isFinished();

    public abstract boolean isEnabled();

    public abstract boolean isVisible();

    public abstract boolean isLoaded();

    public abstract app.activator.events.AdCloseEvent.Companion getListener();

    /**
     * Nested single-method check over a string array, implementable as a lambda.
     */
    public interface Companion {
        boolean check(String[] args);
    }
}
