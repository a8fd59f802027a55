package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ai.bean.MenuNode;
import app.config.loader.GuideConfig;

/** The new-user guide shows the first step of the server's guide config; skipping stores the guide flag. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideActivityTest {

    @Test
    public void guideShowsFirstStepAndSkipFinishes() throws Exception {
        // The A/B plan does not ask for the VIP page first (the singleton may hold another test's plan).
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "config");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "ab_plan_cfg.json").toPath(),
                "{\"splash_2_vip\":{\"first_show_vip\":0}}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        app.config.loader.AbPlanConfig.getInstance().init();
        GuideConfig.instance.parseJson(new JSONObject("{\"title\":\"Pick a style\",\"children\":["
                + "{\"name\":\"Oil\",\"content\":\"oil\",\"iconUrl\":\"\",\"title\":\"Pick a scene\"},"
                + "{\"name\":\"Ink\",\"content\":\"ink\",\"iconUrl\":\"\",\"title\":\"Pick a scene\"}]}"));
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Pick a style", ((TextView) guide.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) guide.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        guide.findViewById(R.id.tv_skip).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("keyNewUserGuide", false));
        // Nothing else opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
