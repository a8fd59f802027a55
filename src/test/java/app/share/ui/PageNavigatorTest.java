/*
 * Asks the navigator for its welcome page with the new-install flag set, then checks the splash
 * activity was started and carries that flag. Robolectric's shadow of the plain host activity
 * records the start.
 */
package app.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.common.StringDecoder;
import painter.SplashActivity;

/** The navigator's welcome page is the splash, told whether this is a new install. */
@RunWith(RobolectricTestRunner.class)
public class PageNavigatorTest {

    @Test
    public void welcomeOpensTheSplashForANewInstall() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PageNavigator.getWelcomeActivity(PageNavigator.INSTANCE, screen, true, 0, null);
        // getNextStartedActivity gives null when nothing was started, so the null check separates
        // "nothing started" from "wrong target".
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // With false as the default, this check fails both when the extra is missing and when it
        // was put as false.
        assertTrue(started.getBooleanExtra(StringDecoder.transform(""), false));
    }
}
