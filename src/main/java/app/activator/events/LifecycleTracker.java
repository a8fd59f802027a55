/*
 * Registers as an Activity lifecycle observer, but every callback body is empty, so lifecycle
 * events cause no action here. Its static serializer references and foreground flag are shared
 * across the process and are not assigned by any code in this class.
 */
package app.activator.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static fields like this one hold a single value for the whole process, not one per tracker
     * instance.
     */
    public static FlatBufferSerializer serializer;
    public static boolean isForeground;
    public static FlatBufferSerializer backupSerializer;

    static {
        new HashSet<>(8);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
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
