// Stand-in for the outside app-monitor SDK (app.monitor.base.core), which cannot be had; it monitors nothing.
package app.monitor.base.core;

import android.app.Application;

/**
 * Start-up entry of the monitor SDK. The stand-in keeps the listener and never calls it, as no
 * monitoring runs.
 */
public final class MonitorInit {
    private static Listener listener;

    private MonitorInit() {
    }

    public static void init(Application application) {
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    /** Told whether the monitor finished starting. */
    public interface Listener {
        void onInitialized(boolean initialized);
    }
}
