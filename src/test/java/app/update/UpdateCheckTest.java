package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import backend.BackEndServer;
import com.ai.app.CameraApp;
import com.vector.PromptHostActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.cache5.CachedPackageInfo;
import app.dialog.CommonDialog;
import app.dialog.ImageDialog;
import app.main.ui.settings.SettingsFragment;
import testsupport.BackEnd;

/** The settings' update row asks the back-end stand-in: no newer version says so; a newer one opens the prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class UpdateCheckTest {

    private BackEndServer server;

    @After
    public void tearDown() throws Exception {
        BackEnd.stop(server);
    }

    /** Settings on screen; a tap on its update row, then the main looper run until a screen opens or time is up. */
    private static Intent tapUpdateRow(AppCompatActivity activity) {
        SettingsFragment settings = SettingsFragment.Companion.newInstance(false, "Settings", "test");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        View row = settings.getView().findViewById(2131363231);
        assertEquals(View.VISIBLE, row.getVisibility());
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
        row.performClick();
        Intent started = null;
        for (long end = System.currentTimeMillis() + 5000; started == null && ShadowToast.getLatestToast() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void noNewerVersionSaysNoUpdate() throws Exception {
        server = BackEnd.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(null, tapUpdateRow(activity));
        assertEquals("No update", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionOpensThePromptAndUpdateNowStartsTheDownload() throws Exception {
        File data = Files.createTempDirectory("backend").toFile();
        for (File f : BackEndServer.findData().listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        Files.write(new File(data, "update.json").toPath(),
                "{\"versionCode\": 999999, \"title\": \"New version\", \"message\": \"Faster start\", \"positiveText\": \"Update now\"}".getBytes());
        server = BackEnd.start(data);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent prompt = tapUpdateRow(activity);
        assertNotNull(prompt);
        assertEquals(PromptHostActivity.class.getName(), prompt.getComponent().getClassName());
        CachedPackageInfo offer = CachedPackageInfo.fromIntent(prompt);
        assertEquals("New version", offer.title);
        assertEquals(server.address() + "app/package/" + activity.getPackageName() + "-999999.apk", offer.downloadUrl);

        Robolectric.buildActivity(PromptHostActivity.class, prompt).setup();
        CommonDialog dialog = (CommonDialog) ImageDialog.current.get();
        assertEquals("Update now", dialog.positiveButton.getText().toString());
        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }
}
