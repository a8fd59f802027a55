/*
 * Reads and writes single values in one private SharedPreferences file, BZXQSpUtils, used by every
 * method here.
 */
package app.ad.dialog;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils {
    public static final PrefsUtils INSTANCE = new PrefsUtils();

    public final String getString(Context context, String key) {
        // Missing keys read as the empty string, and getInt and getLong give 0, so an absent key
        // cannot be told apart from a stored default.
        return getPrefs(context).getString(key, "");
    }

    public final SharedPreferences getPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BZXQSpUtils", 0x0000);
        return sp;
    }

    public final void putInt(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public final int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public final long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    public final void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public final void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }
}
