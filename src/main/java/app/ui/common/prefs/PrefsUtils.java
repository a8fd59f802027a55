/*
 * Each method opens the file by name through getPrefs on every call, so a caller must pass the
 * same name each time to reach the same values. Reads return the given default when the key is
 * absent.
 */
package app.ui.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named private preferences file. Writes use apply(), so
 * they reach the disk later but are seen by reads at once.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static SharedPreferences getPrefs(String name, Context context) {
        // Android keeps one instance per file name in a process, so calling this repeatedly is
        // cheap.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String name, Context context, String key, boolean defaultValue) {
        return getPrefs(name, context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String name, Context context, String key, boolean value) {
        // apply returns before the disk write, so a process killed right after may lose the value.
        getPrefs(name, context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored with another type makes this throw ClassCastException rather than return the
     * default.
     */
    public static int getInt(String name, Context context, String key, int defaultValue) {
        return getPrefs(name, context).getInt(key, defaultValue);
    }

    /** Same as getInt. */
    public static int getInt2(String name, Context context, String key, int defaultValue) {
        return getInt(name, context, key, defaultValue);
    }

    public static void putInt(String name, Context context, String key, int value) {
        getPrefs(name, context).edit().putInt(key, value).apply();
    }

    /** Same as putInt. */
    public static void putInt2(String name, Context context, String key, int value) {
        putInt(name, context, key, value);
    }

    public static long getLong(String name, Context context, String key, long defaultValue) {
        return getPrefs(name, context).getLong(key, defaultValue);
    }

    public static void putLong(String name, Context context, String key, long value) {
        getPrefs(name, context).edit().putLong(key, value).apply();
    }
}
