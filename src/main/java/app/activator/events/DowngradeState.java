/*
 * Restores a per-prefix downgrade index from shared preferences, but only when the saved timestamp
 * is under three hours old. Older entries are cleared instead.
 */
package app.activator.events;

public class DowngradeState {

    public static final long[][] DOWNGRADE_STEPS = {
            {120000, 0, 12},
            {120000, 5, 1},
            {240000, 5, 1},
            {480000, 4, 1},
            {960000, 2, 1},
    };

    public int count;
    public int step;
    public long startTime;
    public long lastChange;
    public ConfigManager config;
    public String prefix;
    public int index;

    public DowngradeState(String s, ConfigManager configManager) {
        config = configManager;
        prefix = s;
        index = 0;
        // A missing timestamp defaults to 0, so the elapsed time equals the current epoch time and
        // the stored index is discarded. For example, a save two hours ago gives 7,200,000 ms,
        // under 10,800,000, so the index is restored.
        long time = configManager.prefs.getLong(prefix + "downgrade_time", 0L);
        // A stored downgrade index is only restored within three hours of being saved
        if (System.currentTimeMillis() - time < 10800000L) {
            index = config.prefs.getInt(prefix + "downgrade_index", 0);
        } else {
            // Both keys are removed together, so a later construction with the same prefix falls
            // back to index 0.
            config.prefs.edit().remove(prefix + "downgrade_time")
                    .remove(prefix + "downgrade_index").apply();
        }
    }

    /**
     * The result comes from the config's policy, not from this object's index or step.
     */
    public final boolean isDowngraded() {
        return config.policy.isEnabled();
    }
}
