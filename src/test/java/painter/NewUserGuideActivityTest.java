/*
 * Feeds the guide config a JSON root with a title and two children, opens the guide screen and
 * checks that its title view and list reflect that root. Tapping skip must finish the screen.
 * Whether a follow-up screen starts depends on the A/B plan read after the tap, so the last
 * assertion branches on it.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ai.bean.MenuNode;
import app.config.loader.GuideConfig;

/** The new-user guide shows the first step of the server's guide config; skipping ends it. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideActivityTest {

    @Test
    public void guideShowsFirstStepAndSkipFinishes() throws Exception {
        // The config goes into the shared singleton before the activity is built, so it is already
        // in place when the screen is set up; its two children become the list's two items.
        GuideConfig.instance.parseJson(new JSONObject("{\"title\":\"Pick a style\",\"children\":["
                + "{\"name\":\"Oil\",\"content\":\"oil\",\"iconUrl\":\"\",\"title\":\"Pick a scene\"},"
                + "{\"name\":\"Ink\",\"content\":\"ink\",\"iconUrl\":\"\",\"title\":\"Pick a scene\"}]}"));
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Pick a style", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) guide.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        app.ad.dialog.ClickThrottle.lastClickTime = 0; // another test's tap at the same clock time
        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        // The VIP page follows only when the A/B plan asks for it first.
        app.ai.bean.AdPolicy plan = app.config.loader.AbPlanConfig.getInstance().getValue();
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no plan, or with firstShowVip false, skipping starts nothing and the
        // started-activity queue is empty.
        if (plan != null && plan.firstShowVip) {
            assertEquals(PainterActivity.class.getName(), next.getComponent().getClassName());
        } else {
            assertNull(next);
        }
    }
}
