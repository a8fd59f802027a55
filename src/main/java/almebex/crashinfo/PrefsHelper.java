package almebex.crashinfo;

import android.content.Context;
import android.content.SharedPreferences;

import app.camera.ui.StringHelper;

/** The crash handler's preferences: the build it last ran, its launch and crash times and counters. */
public final class PrefsHelper {
    public static final String PREFS = "crash_info";
    // The key the handler reads the last crash time under.
    public static final String KEY_CRASH_TIME = StringHelper.transform("");

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    /** Stores the build and version; true when they differ from the stored ones (a new install or update). */
    public static boolean saveIfChanged(Context context, String buildId, int versionCode) {
        String value = buildId + "/" + versionCode;
        if (value.equals(prefs(context).getString("build", null))) {
            return false;
        }
        prefs(context).edit().putString("build", value).apply();
        return true;
    }

    public static void saveLaunchTime(Context context, long time) {
        prefs(context).edit().putLong("launch_time", time).apply();
    }

    public static void saveCrashTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_CRASH_TIME, time).commit();
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static int getInt2(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean isReportingEnabled(Context context) {
        return app.crash.report.PrefsHelper.isEnabled(context);
    }
}
