package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import app.crash.timed.TimedTask;
import app.device.check.HashHelper;
import backend.BackEndServer;
import testsupport.BackEnd;

/** The config and file sync answer: app entries stored, a property file written, a changed file downloaded into place. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoaderTest {
    private BackEndServer server;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
    }

    @After
    public void stop() throws Exception {
        BackEnd.stop(server);
    }

    @Test
    public void syncAnswerStoresEntriesAndFiles() throws Exception {
        String url = server.address() + "image/336699.png";
        String md5;
        try (InputStream in = new URL(url).openStream()) {
            md5 = HashHelper.hash(in.readAllBytes());
        }
        Properties props = new Properties();
        props.setProperty("interval", "30");

        FlatBufferBuilder b = new FlatBufferBuilder();
        int key = b.createString("interval");
        int value = b.createString("30");
        b.startTable(2);
        b.addOffset(0, key, 0);
        b.addOffset(1, value, 0);
        int item = b.endTable();
        int propsFile = file(b, "ab.cfg", 1, "p1", "", 0, item, PropertiesDigest.compute(props));
        int picture = file(b, "synced.png", 0, md5, url, 1, 0, "");
        int pkg = b.createString("com.example.app");
        b.startTable(20);
        b.addOffset(0, pkg, 0);
        b.addInt(2, 3, 0);
        int app = b.endTable();
        b.startVector(4, 1, 4);
        b.addOffset(app);
        int apps = b.endVector();
        b.startVector(4, 2, 4);
        b.addOffset(picture);
        b.addOffset(propsFile);
        int files = b.endVector();
        b.startTable(7);
        b.addOffset(3, apps, 0);
        b.addOffset(4, files, 0);
        b.addShort(2, (short) 5, 0);
        b.addLong(6, 1000L, 0L);
        b.finish(b.endTable());

        Object changed = new UpdateLoader(RuntimeEnvironment.getApplication(),
                new TimedTask.Payload(SyncTrigger.APP_FOREGROUND)).decodeBody(b.dataBuffer());

        assertEquals(2, changed);
        assertEquals("com.example.app", CacheDb.INSTANCE.records().getAll().get(0).packageName);
        assertEquals(300000L, PrefStore.getLong(RuntimeEnvironment.getApplication(), "fsit", 0));
        File cfg = new File(AssetLoader.resolveDir(RuntimeEnvironment.getApplication()), "ab.cfg");
        File png = new File(AssetLoader.resolveDir(RuntimeEnvironment.getApplication()), "synced.png");
        long end = System.currentTimeMillis() + 10_000L;
        while ((!cfg.exists() || !png.exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Properties written = new Properties();
        try (FileReader in = new FileReader(cfg)) {
            written.load(in);
        }
        assertEquals("30", written.getProperty("interval"));
        assertTrue(png.exists());
    }

    private static int file(FlatBufferBuilder b, String name, int mode, String digest, String url, int size, int item, String signature) {
        int n = b.createString(name);
        int d = b.createString(digest);
        int u = b.createString(url);
        int s = b.createString(signature);
        int items = 0;
        if (item != 0) {
            b.startVector(4, 1, 4);
            b.addOffset(item);
            items = b.endVector();
        }
        b.startTable(11);
        b.addOffset(0, n, 0);
        b.addByte(1, (byte) mode, 0);
        b.addOffset(2, d, 0);
        b.addOffset(5, u, 0);
        b.addInt(8, size, 0);
        if (items != 0) b.addOffset(9, items, 0);
        b.addOffset(10, s, 0);
        return b.endTable();
    }
}
