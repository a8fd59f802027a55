// Stand-in for com.events.Engine (an outside event engine): hands events to the app's tracker.
package com.events;

import android.os.Bundle;

import app.widget.holder.AppContextHolder;

public final class Engine {
    public static final class AppSdk {
        /** Passes the event on to the tracker set in AppContextHolder, if any; the target name is not used. */
        public static void sendEvent(String target, int type, Bundle params) {
            AppContextHolder.EventTracker tracker = AppContextHolder.getTracker();
            if (tracker != null) {
                tracker.onEvent(type, params);
            }
        }
    }
}
