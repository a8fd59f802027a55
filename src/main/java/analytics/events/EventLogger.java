package analytics.events;

import android.util.Log;

/**
 * Logs events of the analytics layer; here, the entries a parameter check turned away or cut.
 */
public final class EventLogger {
    public static void logValidationError(String tag, String key, String what, String detail, String reason) {
        Log.w(tag == null ? "EventLogger" : tag, key + " " + what + " " + detail + " " + reason);
    }
}
