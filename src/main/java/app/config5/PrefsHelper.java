package app.config5;

import android.content.SharedPreferences;

import app.cache.strings.AppSdk;

/** The analytics' preferences. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    private static SharedPreferences prefs() {
        return AppSdk.getContext().getSharedPreferences("analytics", 0);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
