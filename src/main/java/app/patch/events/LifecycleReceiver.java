package app.patch.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.cache.strings.AppSdk;

/**
 * The hot-patch job's hold on the app's life: {@link #register()} starts the job (message 1) and watches the
 * activities; once {@link #track()} was called, each return of the app to the foreground asks for a check
 * (PatchReporter throttles it) and each move to the background has the kept properties sent (message 5).
 */
public final class LifecycleReceiver implements Application.ActivityLifecycleCallbacks {
    static final LifecycleReceiver INSTANCE = new LifecycleReceiver();

    static volatile boolean registered;
    static volatile boolean tracking;
    int started;

    private LifecycleReceiver() {
    }

    public static synchronized void register() {
        if (!registered) {
            registered = true;
            ((Application) AppSdk.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(INSTANCE);
        }
        PatchReporter.getInstance().messageHandler.sendEmptyMessage(1);
    }

    public static void track() {
        tracking = true;
    }

    public static void flush() {
        EventReporter.flush();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && tracking) {
            PatchReporter.getInstance().scheduleCheck();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            PatchReporter.getInstance().messageHandler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
