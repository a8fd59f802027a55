/*
 * Sets up crash reporting for the application. getCrashUrl reads crash_url from base_host.prop
 * through Cache2 and falls back to a fixed address; the config calls it each time it needs the
 * URL. initCrash builds a CrashConfig with the app name, a fixed version string, and channel and
 * device info from Engine.AppSdk. It then attaches a crash handler and a MainLooperLogger and only
 * afterwards hands the config to CrashHelper.init.
 */
package app.sdk.module.framework.config2;

import android.app.Application;
import android.os.Looper;

import com.qq.e.R;

import app.support.MainLooperLogger;
import platform.core.Engine;
import app.config6.Cache2;
import framework.crash.report2.CrashConfig;
import app.crash.report2.CrashHandler;
import app.crash.report2.CrashHelper;
import app.crash.report2.CrashInfo;

public class PermissionCallback {

    public static String getCrashUrl() {
        return Cache2.readStringFromFile("base_host.prop", "crash_url", "https://crash.service.example/xspv.php");
    }

    public static void initCrash(Application application) {
        CrashConfig config = new CrashConfig(application, application.getString(R.string.app_name), "1.0.2.101.1001", 3, true) {
            @Override
            public String getCrashUrl() {
                return PermissionCallback.getCrashUrl();
            }

            @Override
            public String getChannelId() {
                return Engine.AppSdk.getChannelId2();
            }

            @Override
            public String getDeviceInfo() {
                return Engine.AppSdk.getDeviceInfo();
            }
        };
        config.setListener(new CrashHandler() {
            @Override
            public void onCrash(CrashInfo info, Thread thread, Throwable e) {

            }

            // Swallows a crash only when three things hold: it happens off the main looper, the
            // message contains one of two known texts, and the top frame of the thread's stack
            // mentions com.google.android.gms. Such crashes are reported through CrashHelper and
            // return HANDLED; anything else returns UNHANDLED.
            @Override
            public Result handleCrash(Thread thread, Throwable e) {
                // Known Google Mobile Ads failures off the main thread are reported and swallowed
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    String message = e.getMessage();
                    if (message != null && (message.contains("Results have already been set")
                            || message.contains("Attempt to invoke interface method 'void com.google.android.gms.ads.internal.webview.i.d()' on a null object reference"))) {

                        // The stack checked is the thread's current stack, not the throwable's; an
                        // empty stack falls through to UNHANDLED.
                        StackTraceElement[] stackTrace = thread.getStackTrace();
                        if (stackTrace.length > 0) {
                            String crmErrorTrace = stackTrace[0].toString();
                            if (crmErrorTrace.contains("com.google.android.gms")) {
                                reportCrash(e);
                                return Result.HANDLED;
                            }
                        }

                    }
                }
                return Result.UNHANDLED;
            }


            public final void reportCrash(Throwable e) {
                CrashHelper.reportCrash(e);
            }
        });
        config.setListener(new MainLooperLogger());
        CrashHelper.init(application, config);
    }
}
