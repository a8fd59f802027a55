/*
 * Sets up AppContextHolder by passing it the context and then installing a tracker. That tracker's
 * onEvent sends every event id and bundle to EventLogger, and each registerReceiver call makes a
 * new tracker.
 */
package app.push.impl;

import android.content.Context;
import android.os.Bundle;

import app.widget.holder.AppContextHolder;
import app.crash.report.EventLogger;

public final class ReceiverRegistrar {
    public static final ReceiverRegistrar INSTANCE = new ReceiverRegistrar();

    public final void registerReceiver(Context context) {
        AppContextHolder.init(context);
        AppContextHolder.setTracker(new AppContextHolder.EventTracker() {
            @Override
            public void onEvent(int eventId, Bundle bundle) {
                // Each event id and bundle is passed unchanged to EventLogger.
                EventLogger.logEvent(eventId, bundle);
            }
        });
    }
}
