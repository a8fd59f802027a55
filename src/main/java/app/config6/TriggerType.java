package app.config6;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cache.strings.AppSdk;
import app.cache7.PrefStore;
import app.cache7.SyncTrigger;
import app.cache7.TaskManager;
import app.crash.timed.TimedTask;

/** What the sync hub is told: the app came to the foreground or went to the background. */
public enum TriggerType {
    APP_FOREGROUND,
    APP_BACKGROUND;

    /** Runs the registered sync tasks that are due when the app comes to the foreground, or for a trigger; tells of saved files. */
    public static final class NetworkHub {
        public static final NetworkHub INSTANCE = new NetworkHub();
        /** Broadcast (to this app only) when a synced file was saved; extra "name" is its file name. */
        public static final String ACTION_FILE_SAVED = "action_cache_file_saved";
        private static final List<TimedTask> tasks = new CopyOnWriteArrayList<>();

        /** Adds a timed task; one registered again under the same key takes the earlier one's place. */
        public static void register(TimedTask task) {
            for (TimedTask earlier : tasks) {
                if (java.util.Objects.equals(earlier.getKey(), task.getKey())) {
                    tasks.remove(earlier);
                }
            }
            tasks.add(task);
        }

        public static void setTrigger(TriggerType trigger) {
            if (trigger != APP_FOREGROUND) return;
            for (final TimedTask task : tasks) {
                if (task.isEnabled() && task.shouldRun()) {
                    TaskManager.Pool.getInstance().executor.execute(() -> {
                        task.run(new TimedTask.Payload(SyncTrigger.APP_FOREGROUND));
                        task.saveRunTime();
                    });
                }
            }
        }

        /** Broadcast (to this app only) by its other processes to hand the hub a trigger; extra "ef" is the trigger. */
        public static String actionName() {
            return "action_cache_sync_trigger";
        }

        /** A trigger that another process sent: the sync tasks run for it. */
        public void enqueue(SyncTrigger trigger) {
            dispatch(trigger);
        }

        /** Runs each enabled sync task for trigger now, whatever its interval, unless it is running already. */
        public void dispatch(final SyncTrigger trigger) {
            for (final TimedTask task : tasks) {
                if (task.isEnabled() && !task.done) {
                    TaskManager.Pool.getInstance().executor.execute(() -> {
                        task.run(new TimedTask.Payload(trigger));
                        task.saveRunTime();
                    });
                }
            }
        }

        /** Notes when a batch sync last ran. */
        public void recordRun(Context context, long time) {
            PrefStore.putLong(context, "bl_run", time);
        }

        public static void sendFile(String name) {
            Intent intent = new Intent(ACTION_FILE_SAVED).setPackage(AppSdk.getContext().getPackageName());
            intent.putExtra("name", name);
            AppSdk.getContext().sendBroadcast(intent);
        }
    }
}
