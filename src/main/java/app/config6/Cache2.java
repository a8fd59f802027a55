package app.config6;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.cache.strings.AppSdk;

/**
 * Reads remote configuration values by key through AppSdk's config bridge. A missing, empty or
 * unparsable value gives the caller's default.
 */
public final class Cache2 {
    public static final Cache2 INSTANCE = new Cache2();

    private Cache2() {
    }

    public static String getStringByKey(String key, String defaultValue) {
        String value = AppSdk.getStringOrDefault(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    public static int getIntByKey(String key, int defaultValue) {
        return parseInt(AppSdk.getStringOrDefault(key, null), defaultValue);
    }

    /**
     * The int property key of the config file, or defaultValue when it is missing or unparsable.
     */
    public static int getIntByKey(String file, String key, int defaultValue) {
        return parseInt(AppSdk.getProperty(file, key, null), defaultValue);
    }

    /** value as an int, or defaultValue when it is missing or unparsable. */
    private static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLongByKey(String key, long defaultValue) {
        String value = AppSdk.getStringOrDefault(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The configured value of key, or defaultValue when none is set or it is empty.
     */
    public String combine(String key, String defaultValue) {
        String value = getStringByKey(key, defaultValue);
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /** The named config file of the app's assets, or null when it can't be opened. */
    public static InputStream openStream(String name) {
        try {
            return AppSdk.getContext().getAssets().open(name);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Tells the callback the key whenever a new value of it is stored. */
    public static void registerCallback(final StringCallback callback, String key) {
        AppSdk.registerCallback(new AppSdk.ResultCallback() {
            @Override
            public void onResult(String type, Map<String, String> info) {
                callback.onResult(type);
            }
        }, key);
    }

    /** The value of key in the properties file name among the assets (or the remote config), else defaultValue. */
    public static String readStringFromFile(String name, String key, String defaultValue) {
        return AppSdk.getProperty(name, key, defaultValue);
    }

    /** Crash handlers take the changed key; the SDK's user tracker takes the user id. */
    public interface StringCallback {
        default void onResult(String key) {
        }

        default void setUserId(String userId) {
        }
    }

    /** Takes the SDK's events with their parameters. */
    public interface ResultHandler {
        void report(String eventName, Map<String, String> params);
    }
}
