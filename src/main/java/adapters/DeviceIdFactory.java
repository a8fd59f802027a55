package adapters;

import android.content.Context;
import android.os.Build;

import app.cache.provider.DeviceIdSource;

/**
 * Picks the device id source for this device's maker; DeviceIdManager calls it once.
 */
public class DeviceIdFactory {

    /**
     * Nubia devices publish the id through a content provider; for other makers no source is
     * available here and null is returned.
     */
    public static DeviceIdSource create(Context context) {
        String maker = Build.MANUFACTURER;
        if (maker != null && maker.equalsIgnoreCase("nubia")) {
            return new ContentProviderOaidSupplier();
        }
        return null;
    }
}
