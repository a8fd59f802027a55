package app.device.check;

import android.os.Build;

import app.cache.provider.DeviceIdManager;
import app.cache.strings.AppSdk;

/** The device's id and model as the device record sends them. */
public final class MccCountryLookup {
    public static String getDeviceId() {
        return DeviceIdManager.getDeviceId(AppSdk.getContext());
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
