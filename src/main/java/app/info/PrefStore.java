package app.info;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.app.CameraApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The preference file where the channel provider keeps its ids, channel and version data.
 */
public final class PrefStore {
    private static final String PREFS_NAME = "channel_info";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SESSION = "session";
    private static final String KEY_CHANNEL_NAME = "channel_name";
    private static final String KEY_ENTRIES = "entries";
    private static final String KEY_KEYS = "keys";
    private static final String KEY_NAME = "name";
    private static final String KEY_SNAPSHOT = "snapshot";
    private static final String KEY_SNAPSHOT_TIME = "snapshot_time";
    private static final String KEY_SNAPSHOT_VERSION = "snapshot_version";
    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_ADS_ENABLED = "ads_enabled";
    public static final String KEY_APP_KEY = "app_key";
    public static final String KEY_CACHE_TIME = "cache_time";
    public static final String KEY_STORED_VERSION = "stored_version";

    /** Answer of isFirstRun for this process, fixed at its first call. */
    private static Boolean firstRun;

    private PrefStore() {
    }

    private static SharedPreferences prefs() {
        return CameraApp.getGlobalContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the id the channel gave this install. */
    public static void putString(String channelId) {
        prefs().edit().putString(KEY_CHANNEL_ID, channelId).apply();
    }

    public static String readChannelId() {
        return prefs().getString(KEY_CHANNEL_ID, "");
    }

    public static void putToken(String deviceId) {
        prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getDeviceId() {
        return prefs().getString(KEY_DEVICE_ID, "");
    }

    public static void putSession(String sessionId) {
        prefs().edit().putString(KEY_SESSION, sessionId).apply();
    }

    public static void putChannelName(String channelName) {
        prefs().edit().putString(KEY_CHANNEL_NAME, channelName).apply();
    }

    public static void putName(String name) {
        prefs().edit().putString(KEY_NAME, name).apply();
    }

    public static void putText(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long readLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /** Adds one value to the stored set of entries. */
    public static void putEntry(String entry) {
        final Set<String> entries = new HashSet<>(prefs().getStringSet(KEY_ENTRIES, new HashSet<String>()));
        entries.add(entry);
        prefs().edit().putStringSet(KEY_ENTRIES, entries).apply();
    }

    /** Stores a filter key with the time and app version it was taken at. */
    public static void putSnapshot(String filterKey, long timeStamp, long appVersion) {
        prefs().edit()
                .putString(KEY_SNAPSHOT, filterKey)
                .putLong(KEY_SNAPSHOT_TIME, timeStamp)
                .putLong(KEY_SNAPSHOT_VERSION, appVersion)
                .apply();
    }

    /** Stores the keys in order, joined by commas; keys must not hold a comma. */
    public static void putList(List<String> keys) {
        final StringBuilder joined = new StringBuilder();
        for (String key : keys) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(key);
        }
        prefs().edit().putString(KEY_KEYS, joined.toString()).apply();
    }

    public static List<String> getKeys() {
        final String joined = prefs().getString(KEY_KEYS, "");
        if (joined.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    /** Sets whether ads are on (isAdsEnabled); PrefsMigrator turns them on when it syncs a new app version. */
    public static void putBoolean(boolean adsEnabled) {
        prefs().edit().putBoolean(KEY_ADS_ENABLED, adsEnabled).apply();
    }

    /**
     * True in the first process that ever asks. The answer is kept, so it stays the same for the
     * rest of that process.
     */
    public static synchronized boolean isFirstRun() {
        if (firstRun == null) {
            firstRun = !prefs().getBoolean(KEY_LAUNCHED, false);
            prefs().edit().putBoolean(KEY_LAUNCHED, true).apply();
        }
        return firstRun;
    }

    public static long getCacheTime() {
        return prefs().getLong(KEY_CACHE_TIME, 0L);
    }

    public static String getAppKey() {
        return prefs().getString(KEY_APP_KEY, "");
    }

    public static boolean isAdsEnabled() {
        return prefs().getBoolean(KEY_ADS_ENABLED, false);
    }

    /** The version code recorded by an earlier start; 0 when none was recorded. */
    public static long getStoredVersion() {
        return prefs().getLong(KEY_STORED_VERSION, 0L);
    }

    /** Removes everything stored. */
    public static void clear() {
        prefs().edit().clear().apply();
        firstRun = null;
    }
}
