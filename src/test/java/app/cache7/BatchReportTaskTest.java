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
import java.io.InputStream;
import java.net.URL;

import app.crash.timed.TimedTask;
import app.device.check.HashHelper;
import backend.BackEndServer;
import testsupport.BackEnd;

/** The batch answer: a known file is skipped, a new one is downloaded, the pages' values are stored. */
@RunWith(RobolectricTestRunner.class)
public class BatchReportTaskTest {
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
    public void batchAnswerSkipsKnownFilesAndStoresValues() throws Exception {
        String url = server.address() + "image/cc9966.png";
        String md5;
        try (InputStream in = new URL(url).openStream()) {
            md5 = HashHelper.hash(in.readAllBytes());
        }
        CacheDb.saveFile(CacheStoreTest.file("rs_d_one", "", "d1"));

        FlatBufferBuilder b = new FlatBufferBuilder();
        int known = stat(b, "rs_d_one", "", "d1");
        int fresh = stat(b, "rs_d_two", url, md5);
        int k = b.createString("k1");
        int v = b.createString("v1");
        b.startTable(3);
        b.addOffset(0, k, 0);
        b.addOffset(1, v, 0);
        int item = b.endTable();
        b.startVector(4, 1, 4);
        b.addOffset(item);
        int items = b.endVector();
        int name = b.createString("mod");
        int on = b.createString("on");
        b.startTable(4);
        b.addOffset(0, name, 0);
        b.addOffset(1, on, 0);
        b.addOffset(3, items, 0);
        int page = b.endTable();
        b.startVector(4, 2, 4);
        b.addOffset(fresh);
        b.addOffset(known);
        int stats = b.endVector();
        b.startVector(4, 1, 4);
        b.addOffset(page);
        int pages = b.endVector();
        b.startTable(7);
        b.addShort(2, (short) 2, 0);
        b.addOffset(4, stats, 0);
        b.addOffset(5, pages, 0);
        b.finish(b.endTable());

        Object failed = new BatchReportTask(RuntimeEnvironment.getApplication(),
                new TimedTask.Payload(SyncTrigger.APP_FOREGROUND)).decodeBody(b.dataBuffer());

        assertEquals(1, failed);
        assertEquals("v1", CacheDb.INSTANCE.values().getValue("k1"));
        assertEquals(120000L, PrefStore.getLong(RuntimeEnvironment.getApplication(), "bfsit", 0));
        File two = new File(AssetLoader.resolveDir(RuntimeEnvironment.getApplication()), "rs_d_two");
        long end = System.currentTimeMillis() + 10_000L;
        while (!two.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(two.exists());
    }

    private static int stat(FlatBufferBuilder b, String name, String url, String digest) {
        int n = b.createString(name);
        int u = b.createString(url);
        int d = b.createString(digest);
        b.startTable(8);
        b.addOffset(0, n, 0);
        b.addOffset(2, u, 0);
        b.addOffset(3, d, 0);
        return b.endTable();
    }
}
