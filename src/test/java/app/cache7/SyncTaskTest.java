package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cache.strings.AppSdk;
import app.share.ui.AppBootstrap;

/** The sync's timed task that the Application registers: it runs when the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class SyncTaskTest {

    @Test
    public void theForegroundRunsTheDueTaskAndReportsItsAnswer() throws Exception {
        new AppBootstrap().initBase(RuntimeEnvironment.getApplication());
        List<Bundle> accepted = new CopyOnWriteArrayList<>();
        CountDownLatch answered = new CountDownLatch(1);
        AppSdk.addAnalyticsTracker((code, params) -> {
            if ("ACR".equals(params.getString("action_s"))) {
                accepted.add(params);
                answered.countDown();
            }
        });

        Robolectric.buildActivity(Activity.class).setup();

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        // The request's header name is a hidden string (empty here), so the request is refused before
        // it is sent and the task reports a failed answer (-1) while the SDK runs (1).
        assertEquals(-1, accepted.get(0).getInt("count_l"));
        assertEquals(1, accepted.get(0).getInt("number_l"));
    }
}
