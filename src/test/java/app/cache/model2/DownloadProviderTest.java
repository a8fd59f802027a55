package app.cache.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.service.DownloadService;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class DownloadProviderTest {

    @Test
    public void anHttpDownloadIsRefusedAtTheHiddenSchemeNames() {
        // The request accepts only the two schemes whose names are hidden (empty here), so no
        // http address can be queued.
        assertThrows(IllegalArgumentException.class,
                () -> new ActivityTabbedBinding.DownloadRequest(Uri.parse("http://127.0.0.1:8080/a.bin")));
    }

    @Test
    public void aNewRowStartsTheDownloadServiceWhichLoadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manager and the engine are per-process singletons; earlier tests' ones hold their own apps.
        ActivityTabbedBinding.instance = null;
        EffectFragment.instance = null;
        File file = new File(app.getFilesDir(), "kept.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }

        long id = ActivityTabbedBinding.getInstance(app).insert(file);

        assertTrue(id > 0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        MainLooper.idleUntil(() -> EffectFragment.instance.downloadInfos.size() > 0);
        // The row's values all sit under one hidden (empty) column name, so it keeps only its last
        // value (0): the engine loads it with status 0, not queued, and starts no transfer.
        DownloadInfo info = EffectFragment.instance.downloadInfos.valueAt(0);
        assertEquals(0, info.status);
        assertEquals(null, info.running);
    }
}
