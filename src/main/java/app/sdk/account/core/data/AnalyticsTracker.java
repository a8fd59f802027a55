package app.sdk.account.core.data;

import android.content.Context;
import android.util.Log;

/**
 * Notes what happened to the stored account (cleared, reset).
 */
public final class AnalyticsTracker {
    public static void track(Context context, String event) {
        Log.d("AccountRecord", event);
    }
}
