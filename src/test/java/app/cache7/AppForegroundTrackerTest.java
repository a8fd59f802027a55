package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.config6.TriggerType;
import app.crash.timed.TimedTask;

/** The app's first started screen tells the sync hub it came to the foreground; a due sync task then runs. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundTrackerTest {

    @Test
    public void firstStartedScreenRunsTheDueSyncTask() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        final AtomicReference<SyncTrigger> trigger = new AtomicReference<>();
        Context app = RuntimeEnvironment.getApplication();
        TriggerType.NetworkHub.register(new TimedTask(app) {
            public void execute(Payload payload) {
                trigger.set(payload.task);
                ran.countDown();
            }

            public String getKey() {
                return "fg_sync_test";
            }

            public long getInterval() {
                return 60_000L;
            }

            public boolean isEnabled() {
                return true;
            }
        });

        Robolectric.buildActivity(Activity.class).setup();

        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(SyncTrigger.APP_FOREGROUND, trigger.get());
    }
}
