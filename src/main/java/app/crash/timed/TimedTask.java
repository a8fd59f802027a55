/*
 * Base for a task that runs at most once per instance and is due when its interval has elapsed
 * since a timestamp stored under its key in PrefStore. A caller checks shouldRun, then calls run,
 * which marks the instance done and calls execute. run does not record the time; saveRunTime must
 * be called for that, and shouldRun does not consult isEnabled.
 */
package app.crash.timed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.cache7.PrefStore;
import app.cache7.SyncTrigger;

@SuppressLint("LongLogTag")
public abstract class TimedTask {
    public boolean done;
    public final Context context;
    public String tag;

    public TimedTask(Context context) {
        this.context = context;
    }

    public final void run(Payload payload) {
        done = true;
        execute(payload);
    }

    public final Context getContext() {
        return context;
    }

    public final void saveRunTime() {
        String key = getKey();
        if (!TextUtils.isEmpty(key)) {
            PrefStore.putLong(context, key, System.currentTimeMillis());
        }
    }

    public abstract void execute(Payload payload);

    public String getTag() {
        return tag;
    }

    public abstract String getKey();

    public abstract long getInterval();

    public abstract boolean isEnabled();

    // Due when the stored run time lies in the future or the interval has passed since it.
    public final boolean shouldRun() {
        if (!done) {
            long interval;
            boolean result = false;
            String key = getKey();
            // An empty key or a negative interval means the task is never due. For example, with a
            // stored time of 1000, now at 5000 and an interval of 3000, the elapsed 4000 exceeds
            // 3000, so the task is due; with an interval of 4000 it is not.
            if (!TextUtils.isEmpty(key) && (interval = getInterval()) >= 0) {
                long startTime = PrefStore.getLong(context, key, 0);
                long currentTime = System.currentTimeMillis();
                long runDuration = currentTime - startTime;

                if (currentTime < startTime || runDuration > interval) {
                    result = true;
                } else {
                    result = false;
                }
            }
            return result;
        }
        return false;
    }

    public void reset() {
        PrefStore.putLong(context, getKey(), 0);
    }

    public static final class Payload {
        public final SyncTrigger task;

        public Payload(SyncTrigger task) {
            this.task = task;
        }
    }
}
