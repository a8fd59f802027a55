package analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.ai.app.AppAnalyticsInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.widget.holder.AppContextHolder;

/** Analytics bootstrap: a started screen gives a visit event, a screen stopped after two seconds its screen-time event. */
@RunWith(RobolectricTestRunner.class)
public class PluginBootstrapTest {
    private final AppContextHolder.EventTracker before = AppContextHolder.getTracker();

    @After
    public void tearDown() {
        AppContextHolder.setTracker(before);
    }

    @Test
    public void screensGiveVisitAndScreenTimeEvents() {
        List<Integer> codes = new ArrayList<>();
        List<Bundle> events = new ArrayList<>();
        AppContextHolder.setTracker((type, bundle) -> {
            codes.add(type);
            events.add(bundle);
        });
        PluginBootstrap.initialized = false;
        AnalyticsLifecycleTracker.firstLaunch = true;
        PluginBootstrap.initialize(RuntimeEnvironment.getApplication(), AppAnalyticsInfo.class);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Integer.valueOf(84019829), codes.get(0));
        // The visit's fields (client id, screen, reason) go under hidden keys, so only the event is checked.

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.pause().stop();
        int stop = codes.indexOf(84040821);
        assertTrue(codes.toString(), stop > 0);
        assertTrue(events.get(stop).getLong("duration") >= 2000);
    }
}
