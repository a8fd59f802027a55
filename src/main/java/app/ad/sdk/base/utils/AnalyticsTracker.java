package app.ad.sdk.base.utils;

import android.content.Context;

import app.common.ContextGuard;

/**
 * Whether a context can still show pictures: an activity that is finishing or destroyed can't.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static boolean isAlive(Context context) {
        return ContextGuard.canShow(context);
    }
}
