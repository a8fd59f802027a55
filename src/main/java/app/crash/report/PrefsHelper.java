/*
 * Reads the upload flag from the crash_report preferences in private mode (0); it defaults to true
 * when it was never written.
 */
package app.crash.report;

import android.content.Context;

/** The crash upload setting. */
public final class PrefsHelper {
    public static final String PREFS = "crash_report";
    public static final String KEY_ENABLED = "upload_enabled";

    private PrefsHelper() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, 0).getBoolean(KEY_ENABLED, true);
    }
}
