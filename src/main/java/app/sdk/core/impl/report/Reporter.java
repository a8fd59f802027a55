package app.sdk.core.impl.report;

import android.util.Log;

/** Writes a device-id check (event, key and value) to the log. */
public final class Reporter {
    private Reporter() {
    }

    public static void report(String event, String key, boolean value) {
        Log.i("Reporter", event + " " + key + "=" + value);
    }
}
