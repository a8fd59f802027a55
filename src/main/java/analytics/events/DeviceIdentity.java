/*
 * Each getter reads one AppInfo field and swaps null for an empty string; only androidIdOf has a
 * second source when the field is blank.
 */
package analytics.events;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.cache.strings.AppSdk;
import app.info2.AppInfo;

/** The device ids of an app description, never null; the Android id falls back to the system's. */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String imeiOf(AppInfo info) {
        String imei = info.getImei();
        return imei == null ? "" : imei;
    }

    public static String androidIdOf(AppInfo info) {
        String id = info.getAndroidId();
        // Null and empty both trigger the fallback, unlike imei and prefix, where an empty value
        // is returned as is.
        if (TextUtils.isEmpty(id)) {
            Context context = AppSdk.getContext();
            // Without a context from AppSdk the system lookup is skipped and the result is an
            // empty string.
            id = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static String prefixOf(AppInfo info) {
        String prefix = info.getPrefix();
        return prefix == null ? "" : prefix;
    }
}
