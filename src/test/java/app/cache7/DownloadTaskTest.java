package app.cache7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.device.check.HashHelper;
import backend.BackEndServer;
import testsupport.BackEnd;

/** A synced file's download: kept in place only when its MD5 matches the record's digest. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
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
    public void matchingDownloadIsMovedIntoPlaceAndAMismatchIsDropped() throws Exception {
        String url = server.address() + "image/336699.png";
        byte[] body;
        try (InputStream in = new URL(url).openStream()) {
            body = in.readAllBytes();
        }
        final int[] calls = new int[2];
        DataListener listener = new DataListener() {
            public void onBegin() {
                calls[0]++;
            }

            public void onEnd() {
                calls[1]++;
            }
        };

        FileRecord good = CacheStoreTest.file("sync.png", url, HashHelper.hash(body));
        new DownloadTask(new PendingFile(good, null), listener).run();
        assertEquals(64, good.status);
        assertTrue(java.util.Arrays.equals(body, Files.readAllBytes(good.getFile().toPath())));

        FileRecord bad = CacheStoreTest.file("other.png", url, "0");
        new DownloadTask(new PendingFile(bad, null), listener).run();
        assertEquals(128, bad.status);
        assertFalse(bad.getFile().exists());
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
