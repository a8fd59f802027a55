/*
 * A lazily created singleton keeps the application context for the SDK and passes it to a
 * device-info lookup and a context holder. A static check probes fixed file paths for su binaries.
 */
package app.sdk.core.impl.state;

import android.content.Context;

import java.io.File;

import app.sdk.core.impl.device.DeviceInfoProvider;
import app.sdk.core.impl.holder.ContextHolder;

public class SdkContext {
    public static SdkContext instance;
    public Context appContext;

    public static SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }


    /**
     * Until this runs, appContext is null, so getContext returns null and getDeviceInfo passes
     * null to the lookup.
     */
    public void setContext(Context context) {
        ContextHolder.getInstance();
        appContext = context.getApplicationContext();
    }

    public Context getContext() {
        return appContext;
    }

    public String getDeviceInfo() {
        return DeviceInfoProvider.getDeviceInfo(null, appContext);
    }

    public ContextHolder getHolder() {
        return ContextHolder.getInstance();
    }

    // Looks for common su binaries and the Superuser app.
    public static boolean isRooted() {
        String[] paths = {
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        };

        // Returns true at the first existing path and stops there; false only when none of the ten
        // paths exists.
        for (String path : paths) {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
        }
        return false;
    }

}
