package app.ad.sdk.base.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Whether a context can still show pictures: an activity that is finishing or destroyed can't.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
