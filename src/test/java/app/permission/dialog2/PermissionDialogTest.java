/*
 * Checks the permission dialog's texts and buttons. The dialog gets one group whose name is the
 * framework "OK" string, and its title and subtitle must include that name. Pressing done must
 * start the app-details settings screen for result with request code 1100 and reach the click
 * listener once. An exit tap straight after is dropped by the shared click throttle.
 */
package app.permission.dialog2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ai.app.CameraApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.ad.dialog.ClickThrottle;

/** The permission dialog on BaseDialogFragment: titles name the first group, done opens the app's settings, clicks are throttled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class PermissionDialogTest {

    @Test
    public void doneOpensSettingsAndRepeatedTapsAreDropped() {
        // lastClickTime is static and shared by the whole process. It is cleared before the test
        // so an earlier click cannot throttle the first tap here, and cleared again at the end so
        // this test's click does not throttle the next test.
        ClickThrottle.lastClickTime = 0;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionDialog dialog = new PermissionDialog();
        List<View> clicks = new ArrayList<>();
        dialog.setClickListener(clicks::add);
        dialog.setGroups(Collections.singletonList(new PermissionInfo(android.R.string.ok)));
        dialog.show(activity.getSupportFragmentManager(), "permission");
        // Idling runs the show transaction, so the dialog's views are created before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Allow OK access", dialog.titleView.getText().toString());
        assertEquals("OK access is needed to continue", dialog.subtitleView.getText().toString());

        dialog.doneButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(1100, started.requestCode);
        assertEquals(1, clicks.size());

        dialog.exitButton.performClick();
        // The exit tap comes right after the done tap with no time passing, so the throttle drops
        // it and the count stays at 1.
        assertEquals(1, clicks.size());
        ClickThrottle.lastClickTime = 0;
    }
}
