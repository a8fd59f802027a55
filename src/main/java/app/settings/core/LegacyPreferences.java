/*
 * Opens one private SharedPreferences file by name at construction and reads int and string
 * settings from it, returning the caller's default when a key is missing.
 */
package app.settings.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preference file; subclasses read their settings from it.
 */
public class LegacyPreferences {
    private final SharedPreferences prefs;

    public LegacyPreferences(Context context, String prefKey) {
        // Objects built with the same prefKey read the same file.
        this.prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
