/*
 * Wraps SharedPreferences access for named, private preference files. getPrefs opens a file by
 * name, getEditor opens an editor on it, and putLong and getLong write or read a single long
 * through them. Note that putLong and getLong take the file name before the context.
 */
package app.camera.ui.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    public static void putLong(String prefsName, Context context, String key, long value) {
        // apply writes to disk asynchronously, so the value is visible in memory at once but may
        // not yet be persisted.
        getEditor(context, prefsName).putLong(key, value).apply();
    }

    public static SharedPreferences getPrefs(Context context, String sceneName) {
        return context.getSharedPreferences(sceneName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String sceneName) {
        return getPrefs(context, sceneName).edit();
    }

    public static long getLong(String prefsName, Context context, String key, long defVal) {
        return getPrefs(context, prefsName).getLong(key, defVal);
    }
}
