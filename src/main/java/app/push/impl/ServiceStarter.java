/*
 * Starts the analytics tracker with a new HostBridge. Any exception from getting, setting up or
 * starting it is swallowed so that startup goes on.
 */
package app.push.impl;

import android.content.Context;

import app.core.analytics.tracker.client.AnalyticsTracker;
import app.feature.core.bridge.HostBridge;

public class ServiceStarter {
    public static void startPushService(Context context) {
        try {
            AnalyticsTracker.Companion companion = AnalyticsTracker.getInstance(context);
            companion.setBridge(new HostBridge());
            companion.start();
        } catch (Exception ignored) {
            // Startup failures are ignored.
        }
    }
}
