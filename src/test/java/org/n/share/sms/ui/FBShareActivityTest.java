/*
 * Tests the share screen through the static share request set with setShareInfo. With platform set
 * to other, the screen starts a chooser on create whose wrapped intent carries the text, then
 * finishes. With no request set, it finishes without starting anything.
 */
package org.n.share.sms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.social.share.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharers: the share screen runs the sharer of the request; without a platform sharer it falls back to a plain intent share. */
@RunWith(RobolectricTestRunner.class)
public class FBShareActivityTest {

    @Test
    public void shareRequestEndsInThePlainIntentShare() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.PermissionCallback info = new ActivityLauncher.PermissionCallback(caller);
        info.platform = "other";
        info.title = "title";
        info.text = "look at this";
        FBShareActivity.setShareInfo(new ActivityLauncher(info));
        FBShareActivity.start(caller);
        // start opens the screen for a result, so the intent is taken from the caller's for-result
        // queue rather than the plain one.
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(FBShareActivity.class.getName(), open.getComponent().getClassName());

        // Only create runs, which is enough for the screen to hand off the share and finish.
        FBShareActivity screen = Robolectric.buildActivity(FBShareActivity.class, open).create().get();
        Intent chooser = shadowOf(caller).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The whole extras bundle is searched as text, and it is also used as the failure message
        // so a miss shows what was sent.
        assertTrue(String.valueOf(inner.getExtras()), inner.getExtras().toString().contains("look at this"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutRequestTheScreenCloses() {
        // The request is static and would otherwise still hold the value from the previous test.
        FBShareActivity.setShareInfo(null);
        Activity screen = Robolectric.buildActivity(FBShareActivity.class).create().get();
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
