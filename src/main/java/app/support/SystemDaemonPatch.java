/*
 * Alters the runtime's finalizer watchdog through reflection on the private java.lang.Daemons
 * classes, only on releases before Android N. For the brand checked below it stops the watchdog
 * thread outright. On all other brands it raises the finalize time limit to Long.MAX_VALUE so the
 * timeout is never reached. A reflection failure is printed and the runtime is left unchanged.
 */
package app.support;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemDaemonPatch {

    public static void disableFinalizerWatchdog() {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 24 on the method returns without touching the runtime.
        if (sdkInt >= Build.VERSION_CODES.N) {
            return;
        }

        if (Build.BRAND.equalsIgnoreCase("oppo")) {
            try {
                String clsName = "java.lang.Daemons$FinalizerWatchdogDaemon";
                Class<?> clazz = Class.forName(clsName);
                // stop is declared on the daemon's superclass, hence getSuperclass.
                Method stopMtd = clazz.getSuperclass().getDeclaredMethod("stop");
                stopMtd.setAccessible(true);

                Field fieldInstance = clazz.getDeclaredField("INSTANCE");//字段
                fieldInstance.setAccessible(true);
                // INSTANCE is static, so get(null) returns the running watchdog object that stop
                // is invoked on.
                Object instance = fieldInstance.get(null);
                stopMtd.invoke(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String daemonsClassName = "java.lang.Daemons";
                Class<?> daemonsClass = Class.forName(daemonsClassName);
                Field maxFinalizeNanosField = daemonsClass.getDeclaredField("MAX_FINALIZE_NANOS");
                maxFinalizeNanosField.setAccessible(true);
                // Long.MAX_VALUE nanoseconds is roughly 292 years.
                maxFinalizeNanosField.set(null, Long.MAX_VALUE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
