package app.sdk.core.impl.device;

import android.content.Context;
import android.os.Build;

/**
 * The device line the app SDK sends: maker, model, Android release and API level, and the screen
 * size when a context is given.
 */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    public static String getDeviceInfo(Object caller, Context context) {
        StringBuilder info = new StringBuilder()
                .append(Build.MANUFACTURER).append('|')
                .append(Build.MODEL).append('|')
                .append(Build.VERSION.RELEASE).append('|')
                .append(Build.VERSION.SDK_INT);
        if (context != null) {
            info.append('|').append(context.getResources().getDisplayMetrics().widthPixels)
                    .append('x').append(context.getResources().getDisplayMetrics().heightPixels);
        }
        return info.toString();
    }
}
