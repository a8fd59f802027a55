package app.net.util;

import android.database.Cursor;
import android.os.Build;

/**
 * Small guards used around requests and local queries.
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    /**
     * True when the device runs the given API level or a newer one.
     */
    public static boolean isSupported(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Closes the cursor if there is one; a failure while closing is ignored.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (RuntimeException ignored) {
            // already closed or its window is gone
        }
    }
}
