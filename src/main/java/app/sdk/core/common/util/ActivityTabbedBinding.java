package app.sdk.core.common.util;

import android.util.Log;

/**
 * The log of the app SDK's common helpers.
 */
public final class ActivityTabbedBinding {
    private static final String TAG = "sdk";

    private ActivityTabbedBinding() {
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "", error);
    }
}
