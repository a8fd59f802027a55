package com.example.crash.reporters;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** On a crash the tracker finishes the activity that is in front. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    @Test
    public void afterGoingBackFromASecondActivityACrashFinishesTheFirst() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker tracker = new ActivityTracker(app);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        second.pause();
        first.restart().start().resume();
        second.stop().destroy();

        tracker.finishActivity();
        assertTrue(first.get().isFinishing());
        app.unregisterActivityLifecycleCallbacks(tracker);
    }
}
