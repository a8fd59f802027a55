/*
 * Keeps one process-wide Companion that passes analytics events on to an EventTracker set on it.
 * obtain and getInstance both create the Companion lazily under the class lock. setTracker has to
 * run before anything gets through: until then, track and trackEvent drop their events, and init
 * throws because checkConfig finds no tracker.
 */
package app.ui.permission.request.dialog;

import android.content.Context;

import app.ui.common.tracking.EventTracker;

public class AnalyticsTracker {

    public static Companion instance;

    /**
     * The context argument is not used. The class lock is taken only while the shared instance is
     * still null.
     */
    public static Companion obtain(Context context) {
        if (null == instance) {
            synchronized (AnalyticsTracker.class) {
                if (null == instance) {
                    instance = new Companion();
                }
            }
        }
        return instance;
    }

    /**
     * Throws when either the Companion or its tracker is missing. Companion.init relies on this to
     * fail until setTracker has been called.
     */
    public static void checkConfig() throws Exception {
        if (instance == null || instance.instance == null) {
            throw new Exception("config must not be null");
        }
    }

    /**
     * Creates the Companion if needed, so this call does not throw. It returns null until
     * setTracker has run.
     */
    public static EventTracker getTracker() {
        return getInstance().instance;
    }

    public static Companion getInstance() {
        synchronized (AnalyticsTracker.class) {
            if (instance == null) {
                instance = new Companion();
            }
            return instance;
        }
    }

    public static class Companion {
        public EventTracker instance;

        public void init() throws Exception {
            AnalyticsTracker.checkConfig();
        }

        public Companion setTracker(EventTracker tracker) {
            instance = tracker;
            return this;
        }

        /** Hands the event on to the tracker as a raw event; dropped while no tracker is set. */
        public void track(String eventName, String eventValue) {
            if (instance != null) {
                instance.logRawEvent(eventName, eventValue);
            }
        }

        /** Hands the event on to the tracker; dropped while no tracker is set. */
        public void trackEvent(String eventName, String eventValue) {
            if (instance != null) {
                instance.logEvent(eventName, eventValue);
            }
        }
    }
}
