package app.device.check;

import android.content.Context;

import java.io.File;

/** Whether the app runs in a sandbox (a clone host): its files are not in its own data folder. */
public final class DeviceStateCheck {
    private DeviceStateCheck() {
    }

    public static boolean isSandboxed() {
        try {
            Context context = app.cache.strings.AppSdk.getContext();
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            return !context.getFilesDir().getCanonicalPath().startsWith(dataDir);
        } catch (Exception e) {
            return false;
        }
    }
}
