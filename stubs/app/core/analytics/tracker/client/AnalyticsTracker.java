// Stand-in for the outside push service client (app.core.analytics.tracker.client); not rebuilt.
package app.core.analytics.tracker.client;

import android.content.Context;

import app.ui.common.tracking.EventTracker;

/** The push service handle: it keeps the host bridge and counts as running after start(). */
public final class AnalyticsTracker {
    private static Companion instance;

    private AnalyticsTracker() {
    }

    public static synchronized Companion getInstance(Context context) {
        if (instance == null) {
            instance = new Companion(context.getApplicationContext());
        }
        return instance;
    }

    public static final class Companion {
        public final Context context;
        public EventTracker bridge;
        public boolean started;

        Companion(Context context) {
            this.context = context;
        }

        public void setBridge(EventTracker bridge) {
            this.bridge = bridge;
        }

        public void start() {
            started = true;
        }
    }
}
