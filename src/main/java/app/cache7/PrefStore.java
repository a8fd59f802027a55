/*
 * Reads and writes values in one named preferences file, opened afresh through Engine's opener on
 * every call. Writes of int, boolean and long, and putBundle, use commit, which writes
 * synchronously. putString uses apply, which writes in the background. Getters return 0 or false,
 * or the default the caller passes, when a key is missing.
 */
package app.cache7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.cache.strings.Engine;

public final class PrefStore {
	public static final PrefStore INSTANCE = new PrefStore();

	/**
	 * Holds the file name every method opens, produced once when the class loads.
	 */
	public static final String PREF_NAME = Engine.Strings.Decoder.decode(new byte[]{54, -58, -10, 87, 70});

	/**
	 * The lint suppression covers the deliberate use of commit rather than apply.
	 */
	@SuppressLint({"ApplySharedPref"})
	public static void putInt(Context con, String key, int value) {
		Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).edit().putInt(key, value).commit();
	}
	@SuppressLint({"ApplySharedPref"})
	public static void putBoolean(Context con, String key, boolean value) {
		Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).edit().putBoolean(key, value).commit();
	}
	public static void putString(Context con, String key, String value) {
		Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).edit().putString(key, value).apply();
	}

	@SuppressLint({"ApplySharedPref"})
	public static void putLong(Context con, String key, long value) {
		Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).edit().putLong(key, value).commit();
	}
	public static int getInt(Context con, String key) {
		return Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).getInt(key, 0);
	}
	public static boolean getBoolean(Context con, String key) {
		return Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).getBoolean(key, false);
	}
	/**
	 * Returns def when the key is absent. A key stored under another type makes SharedPreferences
	 * throw ClassCastException.
	 */
	public static String getString(Context con, String key, String def) {
		return Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).getString(key, def);
	}
	public static long getLong(Context con, String key, long def) {
		return Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).getLong(key, def);
	}

	@SuppressLint({"ApplySharedPref"})
	public static void putBundle(Context con, Bundle bundle) {
		SharedPreferences.Editor editor = Engine.PrefsFactory.PrefsOpener.open(con,PREF_NAME).edit();

		// Copies only Integer, Long, String and Boolean values. Any other type, and any null
		// value, is skipped without error.
		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);

			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			}
		}
		// A single commit writes every copied key together, after the loop.
		editor.commit();
	}
}
