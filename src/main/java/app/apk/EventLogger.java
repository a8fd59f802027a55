/*
 * Sends analytics events to a fixed target, optionally thinned out by a percentage gate.
 */
package app.apk;

import android.os.Bundle;

import app.cache.strings.AppSdk;
import app.device.check.PercentageGate;

public class EventLogger {
    private static final String EVENT_TARGET = "neptune";
    private static final int PROBABILITY = 10;

    public static void logIfEnabled(int event, Bundle params, int probability) {
        if (!PercentageGate.isInPercentage(AppSdk.getContext(), probability)) {
            return;
        }

        AppSdk.logEvent(EVENT_TARGET, event, params);
    }

    public static void log(int event, Bundle params, boolean enabled) {
        if (enabled) {
            // The sampling percentage comes from a remote string defaulting to 10; a non-numeric
            // value makes parseInt throw NumberFormatException. When enabled is false, the event
            // is always logged.
            int probability = Integer.parseInt(AppSdk.getStringOrDefault("yGMhWU0", String.valueOf(PROBABILITY)));
            if (!PercentageGate.isInPercentage(AppSdk.getContext(), probability)) {
                return;
            }
        }

        AppSdk.logEvent(EVENT_TARGET, event, params);
    }
}
