package app.core.data.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Watches the app's activities: how many are started and which one was resumed last. Registered
 * once per process; later calls to register do nothing.
 */
public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    private static ActivityMonitor instance;

    private int startedCount;
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    private ActivityMonitor() {
    }

    public static synchronized void register(Application application) {
        if (instance != null) {
            return;
        }
        instance = new ActivityMonitor();
        application.registerActivityLifecycleCallbacks(instance);
    }

    /** The activity resumed last and not yet destroyed; null before one is or when not registered. */
    public static synchronized Activity current() {
        return instance == null ? null : instance.resumed.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
    }
}
