/*
 * Gives one shared, lazily created reader of the "preference_store" preferences for string values.
 */
package app.policy;

import android.content.Context;
import android.content.SharedPreferences;

/** Settings kept for the ad start-up (preferences "preference_store"); null when unset. */
public final class PreferenceStore {
    private static volatile PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("preference_store", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field; the store is built from the first caller's
     * application context only.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        // A value stored under the key as another type makes SharedPreferences throw
        // ClassCastException.
        return prefs.getString(key, null);
    }
}
