package app.device.check;

import android.content.Context;
import android.provider.Settings;

/** Reads the device id (the Android id) into the shared field. */
public final class DeviceIdConnection {
    public static volatile String deviceId;

    public static String getDeviceIdValue() {
        return deviceId;
    }

    public final Context context;

    public DeviceIdConnection(Context context) {
        this.context = context;
    }

    public void connect() {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
