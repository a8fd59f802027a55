package app.sdk.core.common.util;

import android.os.SystemClock;

public class PermissionCallback {
    public static long lastCallTime = -1;

    // Returns true when called again within 3 seconds of the last accepted call.
    public static boolean isRateLimited() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long elapsed = elapsedRealtime - lastCallTime;
        // Rejected calls leave lastCallTime unchanged, so the 3 seconds count from the last
        // accepted call.
        if (elapsed >= 3000L) {
            lastCallTime = elapsedRealtime;
            return false;
        }
        return true;
    }
}
