/*
 * Checks that DownLoadActivity.startActivity, given the application as context, records a start of
 * DownLoadActivity. The screen built from that recorded intent must then pass itself to the given
 * action's attach. RecordingAction stores its argument in the static field so the test can compare
 * it after setup.
 */
package org.galmera.mediation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.main.action.ActivityAction;

/** DownLoadActivity.startActivity opens the screen, which hands itself to the action it was given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class DownLoadActivityTest {

    /**
     * Static because the nested action class cannot reach the test instance; reset to null at the
     * start of the test so a value from an earlier run cannot satisfy the check.
     */
    static Activity attached;

    static final class RecordingAction implements ActivityAction {
        @Override
        public void attach(Activity activity) {
            attached = activity;
        }
    }

    @Test
    public void theOpenedScreenRunsTheAction() {
        attached = null;
        Application app = RuntimeEnvironment.getApplication();
        DownLoadActivity.startActivity(app, new RecordingAction());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), started.getComponent().getClassName());

        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class, started).setup().get();

        assertSame(activity, attached);
    }
}
