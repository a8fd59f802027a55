/*
 * Turns Android activity lifecycle callbacks into app-wide foreground and background signals.
 * register attaches one callback object that counts the activities that have started but not yet
 * stopped. It sets a trigger on TriggerType.NetworkHub only when that count moves between zero and
 * one.
 */
package app.cache7;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.config6.TriggerType;

public final class AppForegroundTracker {
    public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts the activities that are currently started. Lifecycle callbacks run on the
            // main thread, so a plain int is enough.
            public int startCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                this.startCount++;
                // Fires only on the step from 0 to 1. If A starts the count is 1 and the
                // foreground trigger fires; if B then starts the count is 2 and nothing fires.
                if (this.startCount == 1) {
                    TriggerType.NetworkHub hub = TriggerType.NetworkHub.INSTANCE;
                    TriggerType.NetworkHub.setTrigger(TriggerType.APP_FOREGROUND);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                this.startCount--;
                // Fires only on the step from 1 to 0. With A and B started, stopping A leaves 1,
                // and stopping B reaches 0 and sets the background trigger.
                if (this.startCount == 0) {
                    TriggerType.NetworkHub hub = TriggerType.NetworkHub.INSTANCE;
                    TriggerType.NetworkHub.setTrigger(TriggerType.APP_BACKGROUND);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
