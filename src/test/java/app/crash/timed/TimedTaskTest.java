/*
 * Checks TimedTask.shouldRun against a run time written straight into PrefStore under the task's
 * key. It then runs the task once and checks that the run time it saves makes it not due again.
 */
package app.crash.timed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache7.PrefStore;
import app.cache7.SyncTrigger;

/** A timed task is due when its interval has passed since its stored run time, or the clock went back before it. */
@RunWith(RobolectricTestRunner.class)
public class TimedTaskTest {

    @Test
    public void dueAfterItsIntervalOrWhenTheClockWentBackThenNotAgainInTheRun() {
        Context context = RuntimeEnvironment.getApplication();
        List<TimedTask.Payload> runs = new ArrayList<>();
        TimedTask task = new TimedTask(context) {
            @Override
            public void execute(Payload payload) {
                runs.add(payload);
                // execute must call saveRunTime itself; the stored time is what shouldRun compares
                // against the interval.
                saveRunTime();
            }

            @Override
            public String getKey() {
                return "timed_task_test";
            }

            @Override
            public long getInterval() {
                return 60_000L;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        };
        long now = System.currentTimeMillis();
        // 30 s ago is under the 60 s interval, so the task is not due.
        PrefStore.putLong(context, "timed_task_test", now - 30_000L);
        assertFalse(task.shouldRun());
        // 120 s ago is past the interval, so the task is due.
        PrefStore.putLong(context, "timed_task_test", now - 120_000L);
        assertTrue(task.shouldRun());
        // A stored time an hour ahead means the clock went back, which also makes the task due.
        PrefStore.putLong(context, "timed_task_test", now + 3_600_000L);
        assertTrue(task.shouldRun());

        task.run(new TimedTask.Payload(SyncTrigger.MANUAL_CHECK_APP_UPDATE));
        assertEquals(1, runs.size());
        // The saved run time is no later than now, so with a 60 s interval the task is not due
        // again.
        assertTrue(PrefStore.getLong(context, "timed_task_test", 0) <= System.currentTimeMillis());
        assertFalse(task.shouldRun());
        task.reset();
    }
}
