package app.device.info.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's preference files through the application context.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getApplicationContext().getSharedPreferences(name, mode);
    }
}
