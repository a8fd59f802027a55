package app.detect;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Checks for a cloned or virtual app space, a proxy, a debugger and hook libraries. */
public final class EnvChecks {
    public static final String[] HOOK_LIBRARIES = {"frida", "xposed", "substrate", "libriru"};

    private EnvChecks() {
    }

    /** True when the app's data folder is not its own (a cloning or virtual app space). */
    public static boolean isVirtualEnvironment(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        String pkg = context.getPackageName();
        return !dir.contains("/" + pkg + "/");
    }

    /** True when the system routes HTTP through a proxy (a capture tool's set-up). */
    public static boolean hasProxyCertificate(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean hasDebugBridge() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /** True when a hook library is mapped into this process. */
    public static boolean hasSuspiciousPackage() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                for (String lib : HOOK_LIBRARIES) {
                    if (lower.contains(lib)) {
                        return true;
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    /** True when the system's service manager has been swapped for a proxy. */
    public static boolean hasHookedServiceManager() {
        try {
            Class<?> manager = Class.forName("android.os.ServiceManager");
            java.lang.reflect.Field field = manager.getDeclaredField("sServiceManager");
            field.setAccessible(true);
            Object instance = field.get(null);
            return instance != null && java.lang.reflect.Proxy.isProxyClass(instance.getClass());
        } catch (Throwable ignored) {
            return false;
        }
    }
}
