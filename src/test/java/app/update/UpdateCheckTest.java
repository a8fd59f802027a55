package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.ai.app.CameraApp;
import com.sun.net.httpserver.HttpServer;
import com.vector.PromptHostActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cache5.CachedPackageInfo;
import app.main.ui.settings.SettingsFragment;
import testsupport.UpdateServer;

/** The settings' update row: shown once the update flow is set up; a tap asks the back-end and opens the prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class UpdateCheckTest {

    private HttpServer server;
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = UpdateServer.start(() -> reply);
    }

    @After
    public void tearDown() {
        UpdateServer.stop(server);
    }

    @Test
    public void tapOnTheUpdateRowOpensThePromptForANewerVersion() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        reply = "{\"code\":1,\"logId\":3,\"data\":{\"packageName\":\"" + pkg + "\",\"version\":999999,"
                + "\"updatable\":true,\"storeUrl\":\"market://details?id=" + pkg + "\",\"kind\":\"gp\","
                + "\"title\":\"New version\",\"message\":\"Faster start\",\"enabled\":true}}";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment settings = SettingsFragment.Companion.newInstance(false, "Settings", "test");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        View row = settings.getView().findViewById(2131363231);
        assertEquals(View.VISIBLE, row.getVisibility());

        app.ad.dialog.ClickThrottle.lastClickTime = 0;
        row.performClick();
        Intent prompt = null;
        long end = System.currentTimeMillis() + 5000;
        while (prompt == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            prompt = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(prompt);
        assertEquals(PromptHostActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("New version", CachedPackageInfo.fromIntent(prompt).title);
    }
}
