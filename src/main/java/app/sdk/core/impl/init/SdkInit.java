/*
 * Initializes the SDK by keeping a tracker's init result and a done flag in static fields; the two
 * queries throw until init has run.
 */
package app.sdk.core.impl.init;

import android.content.Context;

import app.sdk.core.impl.runtime.AnalyticsTracker;
import app.sdk.core.impl.runtime.PermissionCallback;

public class SdkInit {

    public static void init(Context context) {
        // The application context is passed, not the caller's; the boolean returned is what
        // isInitialized later reports.
        PermissionCallback.instance = AnalyticsTracker.TrackEvent.instance.init(context.getApplicationContext());
        PermissionCallback.initialized = true;
    }

    public static boolean isInitialized() {
        if (!PermissionCallback.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return PermissionCallback.instance;
    }

    public static String getOuid(Context context) {
        if (!PermissionCallback.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return AnalyticsTracker.TrackEvent.instance.read(context.getApplicationContext(), "OUID");
    }
}
