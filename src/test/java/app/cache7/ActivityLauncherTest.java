package app.cache7;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.cache.strings.AppSdk;
import app.device.check.HashHelper;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

/** The sync receiver that the Application registers: what the app's processes report reaches the sync cache. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {
    private BackEndServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        app = RuntimeEnvironment.getApplication();
        // The receiver acts once the app SDK runs (after consent).
        AppSdk.init(app, 100331, "", false, "", 0, 0);
    }

    @After
    public void stop() throws Exception {
        BackEnd.stop(server);
    }

    @Test
    public void retryBroadcastDownloadsAWaitingSyncedFile() throws Exception {
        String url = server.address() + "image/336699.png";
        byte[] png;
        try (InputStream in = new URL(url).openStream()) {
            png = in.readAllBytes();
        }
        // A synced file that the sync answer left waiting (not downloaded at once).
        ContentValues row = new ContentValues();
        row.put("f_n", "waiting.png");
        row.put("d_u", url);
        row.put("d_m", HashHelper.hash(png));
        row.put("st", 0);
        CacheDb.INSTANCE.db().insert("f", null, row);

        app.sendBroadcast(new Intent("XYrYdsFoexiWPaYisTmBThOOvWqWKV").setPackage(app.getPackageName()));

        File file = new File(AssetLoader.resolveDir(app), "waiting.png");
        MainLooper.idleUntil(() -> file.exists() && CacheDb.INSTANCE.files().getNotCompleted().isEmpty());
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }
}
