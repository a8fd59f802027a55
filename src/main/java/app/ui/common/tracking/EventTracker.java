package app.ui.common.tracking;

/**
 * The host's event sink that the push and host SDKs report through (HostBridge is the app's one).
 */
public interface EventTracker {
    void logEvent(String eventName, String eventValue);

    void logRawEvent(String eventName, String eventValue);
}
