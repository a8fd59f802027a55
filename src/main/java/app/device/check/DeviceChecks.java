package app.device.check;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.detect.EnvChecks;
import app.widget.holder.AppContextHolder;

/** Device checks that need no caller context: wireless debugging and hook libraries. */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    /** True when wireless debugging (Settings.Global adb_wifi_enabled) is on. */
    public static boolean isGlobalAdbEnabled() {
        Context context = AppContextHolder.getContext();
        return context != null
                && Settings.Global.getInt(context.getContentResolver(), "adb_wifi_enabled", 0) > 0;
    }

    /** True when a hook library is mapped into this process or this process is traced. */
    public static boolean isHookDetected() {
        if (EnvChecks.hasSuspiciousPackage()) {
            return true;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return !"0".equals(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }
}
