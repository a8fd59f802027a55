/*
 * Gives one shared, lazily created reader of the "policy" preferences; flags are only read here
 * and default to false.
 */
package app.policy;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's policy flags (preferences "policy"); a flag that was never set is off. */
public final class PolicyManager {
    private static volatile PolicyManager instance;

    private final SharedPreferences prefs;

    private PolicyManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("policy", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's application context is
     * used and later contexts are ignored.
     */
    public static PolicyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PolicyManager.class) {
                if (instance == null) {
                    instance = new PolicyManager(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Same result as getBoolean for every key.
     */
    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
