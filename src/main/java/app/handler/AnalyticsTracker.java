/*
 * Uncaught-exception decorator that passes every crash to CrashHelper.reportCrash and then always
 * forwards it to the wrapped handler, so the normal crash handling still runs afterwards.
 */
package app.handler;

import androidx.annotation.NonNull;

import app.crash.report2.CrashHelper;

public class AnalyticsTracker implements PermissionCallback, Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler handler;

    public AnalyticsTracker(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        CrashHelper.reportCrash(e);
        this.handler.uncaughtException(t, e);
    }
}
