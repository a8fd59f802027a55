/*
 * Starts each launcher from a plain host activity or from the application and reads the started
 * intent from a shadow queue to check its target class. NewTaskLauncher is called both ways: from
 * the application its intent carries FLAG_ACTIVITY_NEW_TASK, from an activity it does not.
 * BadgeCounter is checked per key.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import painter.OrderPayActivity;
import painter.PainterActivity;
import painter.VipOrderActivity;

/** The launchers open their screens; the badge counter gates bound goods. */
@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {

    private static Intent next(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchersOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The trailing arguments are only passed through; the test checks just that
        // PainterActivity is the target.
        ActivityLauncher.launch(host, "style", true, false, "src");
        assertEquals(PainterActivity.class.getName(), next(app).getComponent().getClassName());

        SimpleLauncher.launch(host, "goods");
        assertEquals(VipOrderActivity.class.getName(), next(app).getComponent().getClassName());

        NewTaskLauncher.launch(app);
        Intent fromApp = next(app);
        assertEquals(OrderPayActivity.class.getName(), fromApp.getComponent().getClassName());
        // Starting from a non-activity context sets the new-task flag on the intent.
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        NewTaskLauncher.launch(host);
        Intent fromActivity = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), fromActivity.getComponent().getClassName());
        // From an activity the flag is absent: the masked bits are zero.
        assertEquals(0, fromActivity.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void badgeAllowsTwoUsesThenBlocks() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh key starts with its badge; the first decrement keeps it and the second removes
        // it, so "goods-1" allows two uses.
        assertTrue(BadgeCounter.INSTANCE.hasBadge(app, "goods-1"));
        BadgeCounter.INSTANCE.decrement(app, "goods-1");
        assertTrue(BadgeCounter.INSTANCE.hasBadge(app, "goods-1"));
        BadgeCounter.INSTANCE.decrement(app, "goods-1");
        assertFalse(BadgeCounter.INSTANCE.hasBadge(app, "goods-1"));
    }
}
