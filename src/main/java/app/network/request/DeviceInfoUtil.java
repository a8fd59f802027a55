package app.network.request;

import android.content.Context;
import android.provider.Settings;

/** The device's own identifier: its Android id. */
public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    public static String getDeviceIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
