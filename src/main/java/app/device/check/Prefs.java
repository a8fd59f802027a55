/*
 * Typed getters and setters over one private preferences file, so every caller reads and writes
 * the same keys.
 */
package app.device.check;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device-id preferences: the ids the app made for this install and the state they were made in.
 */
public final class Prefs {
    static final String FILE = "device_ids";

    private Prefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so the same file is opened whichever context a
        // caller passes.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
