package app.device.check;

import android.content.Context;

import app.cache.strings.AppSdk;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The install's unique id, as the app SDK keeps it. */
    public static String getUniqueId(Context context) {
        return AppSdk.getUniqueId();
    }

    /** After an app update: the app SDK keeps the id and answers it afresh, so nothing is stored here. */
    public static void updateDeviceId(Context context) {
    }
}
