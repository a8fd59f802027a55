package app.activator.events;

/**
 * Close events of an activator task; Companion is the type of its listener (AdCloseListener.getListener).
 */
public final class AdCloseEvent {
    private AdCloseEvent() {
    }

    public interface Companion {
    }
}
