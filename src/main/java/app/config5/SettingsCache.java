package app.config5;

/** The uploader's stored times: the app's total usage time and when the event counts were last sent. */
public final class SettingsCache {
    private static final String KEY_TOTAL_TIME = "total_time";
    private static final String KEY_LAST_CHECK = "last_check";

    private SettingsCache() {
    }

    public static long getTimestamp() {
        return PrefsHelper.getLong(KEY_TOTAL_TIME, 0);
    }

    public static void setTimestamp(long time) {
        PrefsHelper.putLong(KEY_TOTAL_TIME, time);
    }

    public static long getLastCheck() {
        return PrefsHelper.getLong(KEY_LAST_CHECK, 0);
    }

    public static void setLastCheck(long time) {
        PrefsHelper.putLong(KEY_LAST_CHECK, time);
    }
}
