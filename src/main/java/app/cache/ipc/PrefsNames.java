package app.cache.ipc;

import android.content.Context;

import app.cache.strings.AppSdk;

/**
 * Client identity values sent with server requests: the install's client id and its channel id,
 * both read from the SDK settings (empty until a channel provider is set).
 */
public final class PrefsNames {
    private PrefsNames() {
    }

    /** The device/client id of this install. */
    public static String getClientId(Context context) {
        return AppSdk.getUniqueId();
    }

    /** The channel id this build was distributed through. */
    public static String getPrefsName(Context context) {
        return AppSdk.getChannelId2();
    }
}
