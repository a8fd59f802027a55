// Stand-in for the outside watchdog SDK's settings (sdk.watchdog.core), which cannot be had; no watchdog runs.
package sdk.watchdog.core;

public final class WatchdogSettings {
    public static final WatchdogSettings INSTANCE = new WatchdogSettings();

    private long interval;

    private WatchdogSettings() {
    }

    /** Check interval in milliseconds. */
    public void setInterval(long millis) {
        interval = millis;
    }
}
