/*
 * Static entry points that forward crash reporting, handler setup and main-process checks to
 * CrashHandler.
 */
package app.crash.report2;

import android.app.Application;
import android.os.Build;

import app.crash.report.CrashHandler;

import org.hera.crash.ndk.ANRCapture;

public final class CrashHelper {

    public static void reportCrash(Throwable e) {
        CrashHandler.handleException(e);
    }

    public static void attach() {
        CrashHandler.init();
    }

    public static void init(Application application, AnalyticsTracker tracker) {
        CrashHandler.setTracker(tracker);

        // Native ANR capture starts only on Android 6.0 (API 23) and older; on newer releases init
        // just stores the tracker.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ANRCapture.nativeInit();
        }
    }

    public static boolean checkMainProcess(String packageName) {
        return CrashHandler.isMainProcess(packageName);
    }

}
