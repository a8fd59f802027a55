package sdk.analytics.core.state;

/** Whether the app has a screen started (ACTIVE) when an event is logged. */
public enum ProcessState {
    BACKGROUND,
    ACTIVE
}
