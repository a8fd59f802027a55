package app.device.check;

import android.content.Context;

import app.cache.provider.DeviceIdManager;

public final class DeviceIdCompat {
    private DeviceIdCompat() {
    }

    /** The device id (OAID or its fallback) that the device id manager finds. */
    public static String getDeviceId(Context context) {
        return DeviceIdManager.getDeviceId(context);
    }
}
