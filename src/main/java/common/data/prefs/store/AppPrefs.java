/*
 * App-wide boolean, string and long flags in the private app_prefs file, behind one shared
 * instance. Each call looks the file up again through AppContextHolder, so reads and writes work
 * only once that holder has a context.
 */
package common.data.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.widget.holder.AppContextHolder;

/**
 * App-wide flags in one preferences file, reached through the application context.
 */
public final class AppPrefs {
    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            // Failing here, rather than returning defaults, keeps an early read from silently
            // passing for an unset flag.
            throw new IllegalStateException("AppContextHolder has no context yet");
        }
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** false when nothing is stored. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply changes the in-memory copy at once and writes to disk in the background, so a
        // following get sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The stored string, or null when none is stored. */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** 0 when nothing is stored. */
    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
