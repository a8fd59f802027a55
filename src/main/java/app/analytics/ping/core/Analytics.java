package app.analytics.ping.core;

/** Holds the one ping state (PermissionItem) of the process. */
public final class Analytics {
    private static final PermissionItem INSTANCE = new PermissionItem();

    private Analytics() {
    }

    public static PermissionItem getInstance() {
        return INSTANCE;
    }
}
