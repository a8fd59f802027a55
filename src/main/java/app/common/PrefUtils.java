/*
 * Thin helpers that read and write int and long values in one private SharedPreferences file named
 * nox_pref, so every caller shares the same key space.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils
{


    public static void putInt(Context context, String key, int value)
    {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    public static SharedPreferences getPrefs(Context context)
    {
        return context.getSharedPreferences("nox_pref", Context.MODE_PRIVATE);
    }

    public static void putLong(Context context, String key, long value)
    {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defaultValue)
    {
        SharedPreferences prefs = getPrefs(context);
        // Returns defaultValue when the key is absent; a key stored under another type makes
        // getInt throw ClassCastException.
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue)
    {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(key, defaultValue);
    }


}
