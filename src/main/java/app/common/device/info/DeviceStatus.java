package app.common.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The install status a request reports: 1 for a first install, 2 for an updated one, -1 unknown. */
public final class DeviceStatus {
    private DeviceStatus() {
    }

    public static int getStatusCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime ? 1 : 2;
        } catch (Exception e) {
            return -1;
        }
    }
}
