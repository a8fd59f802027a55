/*
 * Static helpers that read and write named SharedPreferences files, opening the file anew through
 * getPrefs on each call and, for writes, editing it with a fresh Editor. Single-value writes,
 * remove and clear end with apply, which updates memory at once and writes to disk in the
 * background. The bulk putAll and putBundle end with commit, which writes on the calling thread.
 * No state is kept between calls.
 */
package app.cache.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class PrefsAccess {
	public static void putInt(Context ctx, String name, String key, int value) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);

		// apply returns at once, so a later getInt through getPrefs in this process already sees
		// the value even if the disk write has not finished.
		editor.apply();
	}

	public static void putLong(Context ctx, String name, String key, long value) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static void putFloat(Context ctx, String name, String key, float value) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	public static void remove(Context ctx, String name, String key) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.apply();
	}

	public static void putBoolean(Context ctx, String name, String key, boolean value) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Empties the named file in one edit; calling it on a file that is already empty leaves it
	 * empty.
	 */
	public static void clear(Context ctx, String name) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.apply();
	}

	public static void putString(Context ctx, String name, String key, String value) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Writes each entry as a String by casting its value, so one non-String value, such as an
	 * Integer, throws ClassCastException before commit and none of the entries are saved.
	 */
	public static void putAll(Context ctx, String name, Map vals) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		
		Set<String> keys = vals.keySet();
		for (String key : keys) {
			editor.putString(key, (String)vals.get(key));
		}
		
		// commit blocks until the write is done, and its boolean result is dropped.
		editor.commit();
	}
	/**
	 * Copies only Integer, String, Long, Float and Boolean values. Any other type, such as a
	 * Double or a String array, and any null value are skipped without error.
	 */
	@SuppressWarnings("unchecked")
	public static void putBundle(Context ctx, String name, Bundle bundle) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		Set<String> keys = bundle.keySet();
		Object obj;
		for (String key : keys) {
			obj = bundle.get(key);
			if (obj instanceof Integer) {
				editor.putInt(key, (Integer)obj);
			}else if (obj instanceof String) {
				editor.putString(key, (String)obj);
			}else if (obj instanceof Long) {
				editor.putLong(key, (Long)obj);
			}else if (obj instanceof Float) {
				editor.putFloat(key, (Float)obj);
			}else if (obj instanceof Boolean) {
				editor.putBoolean(key, (Boolean)obj);
			}
		}
		
		editor.commit();
	}
	
	/**
	 * A missing key returns defValue; a key stored as another type makes getLong throw
	 * ClassCastException.
	 */
	public static long getLong(Context ctx, String name, String key, long defValue) {
		return getPrefs(ctx, name).getLong(key, defValue);
	}

	public static float getFloat(Context ctx, String name, String key, float defValue) {
		return getPrefs(ctx, name).getFloat(key, defValue);
	}

	public static int getInt(Context ctx, String name, String key, int defValue) {
		return getPrefs(ctx, name).getInt(key, defValue);
	}

	public static boolean getBoolean4(Context ctx, String name, String key, boolean defValue) {
		return getPrefs(ctx, name).getBoolean(key, defValue);
	}

	public static String getString(Context ctx, String name, String key, String defValue) {
		return getPrefs(ctx, name).getString(key, defValue);
	}

	/**
	 * Values keep their stored types (Integer, Long, Float, Boolean, String or Set<String>), so
	 * callers must check each type before casting.
	 */
	public static Map<String, ?> getAll(Context ctx, String name) {
		return getPrefs(ctx, name).getAll();
	}
	public static void putStringSet(Context ctx, String name, String key, Set<String> values) {
		SharedPreferences prefs = getPrefs(ctx, name);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putStringSet(key, values);
		editor.apply();
	}
	/**
	 * Returns null, not an empty set, when the key is absent.
	 */
	public static Set<String> getStringSet2(Context ctx, String name, String key) {
		return getPrefs(ctx, name).getStringSet(key,null);
	}

	public static boolean contains(Context ctx, String name, String key) {
		return getPrefs(ctx, name).contains(key);
	}

	/**
	 * Uses the application context when getApplicationContext returns one and falls back to ctx
	 * otherwise; mode 0 is Context.MODE_PRIVATE.
	 */
	public static final SharedPreferences getPrefs(Context ctx, String name) {
		Context appCtx = ctx.getApplicationContext();
		return (appCtx != null ? appCtx : ctx).getSharedPreferences(name, 0);
	}
}
