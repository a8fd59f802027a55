/*
 * Checks on a plain activity that setStatusBarDark with its last argument true leaves the decor
 * view's system-UI flags equal to exactly the light-status-bar flag. With the last argument false,
 * it leaves them at SYSTEM_UI_FLAG_VISIBLE, which is zero.
 */
package display;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Status bar: on a stock system dark icons set the light-status-bar flag, light icons clear it. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    @Test
    public void darkIconsSetTheLightStatusBarFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Only the last of the four booleans differs between the two calls.
        StatusBarHelper.setStatusBarDark(activity, false, false, false, true);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility());
        StatusBarHelper.setStatusBarDark(activity, false, false, false, false);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
    }
}
