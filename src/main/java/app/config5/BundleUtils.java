package app.config5;

import android.util.Log;

import java.util.ArrayList;

/**
 * Which kind of value a bundle entry holds.
 */
public final class BundleUtils {
    public static boolean isString(Object value) {
        return value instanceof String;
    }

    public static boolean isIntegral(Object value) {
        return value instanceof Integer || value instanceof Long;
    }

    public static boolean isFloating(Object value) {
        return value instanceof Double || value instanceof Float;
    }

    public static boolean isBoolean(Object value) {
        return value instanceof Boolean;
    }

    public static boolean isArrayList(Object value) {
        return value instanceof ArrayList;
    }

    /** Writes an upload's result code and address to the log. */
    public static void reportResult(int code, String url) {
        Log.d("BundleUtils", code + " " + url);
    }
}
