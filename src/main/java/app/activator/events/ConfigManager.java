package app.activator.events;

import android.content.SharedPreferences;

/**
 * The activator's stored settings and its downgrade policy, which DowngradeState reads.
 */
public class ConfigManager {
    public final SharedPreferences prefs;
    public final Policy policy;

    public ConfigManager(SharedPreferences prefs, Policy policy) {
        this.prefs = prefs;
        this.policy = policy;
    }

    /** Whether requests run in the downgraded (slower) mode. */
    public interface Policy {
        boolean isEnabled();
    }
}
