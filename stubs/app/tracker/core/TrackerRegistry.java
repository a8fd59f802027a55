// Stand-in for the outside tracker SDK registry (app.tracker.core), which cannot be had; it tracks nothing.
package app.tracker.core;

import android.app.Application;
import android.content.Context;

public final class TrackerRegistry {
    private static TrackerRegistry instance;

    private TrackerRegistry() {
    }

    public static synchronized TrackerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new TrackerRegistry();
        }
        return instance;
    }

    public void attach(Application application) {
    }
}
