package app.cache.model2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ai.app.CameraApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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

    @Test
    public void aStartedDownloadIsRefusedForItsHiddenHeaderNames() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.bin", exchange -> {
            requests.incrementAndGet();
            byte[] body = {1, 2, 3};
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A loaded row as EffectFragment hands it to checkIn: queued (190), with its address and file.
            DownloadInfo info = new DownloadInfo();
            info.context = app;
            info.checker = new PermissionChecker2(app);
            info.id = 7;
            info.status = 190;
            info.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.bin";
            info.fileName = new File(app.getFilesDir(), "a.bin").getPath();

            assertTrue(info.checkIn(Executors.newSingleThreadExecutor()));
            info.running.get(10, TimeUnit.SECONDS);

            // DownloadThread's request carries headers under hidden (empty) names, which the server
            // refuses (400) before any handler runs; the header step asks again up to its limit of 7
            // and the download ends with 497, no file written.
            assertEquals(0, requests.get());
            assertEquals(497, info.status);
            assertFalse(new File(info.fileName).exists());
        } finally {
            server.stop(0);
        }
    }

    /** A file whose first write fails, as a full storage would. */
    private static RandomAccessFile failingOnce(File file) throws IOException {
        return new RandomAccessFile(file, "rw") {
            private int writes;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                if (writes++ == 0) {
                    throw new IOException("no space left");
                }
                super.write(b, off, len);
            }
        };
    }

    @Test
    public void aProtectedBlockWhoseWriteFailsOnceIsWrittenDecryptedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadInfo info = new DownloadInfo();
        info.mimeType = "application/vnd.oma.drm.content";
        PageListJson.PageInfo page = new PageListJson.PageInfo();
        DownloadThread2 thread = new DownloadThread2(app, null, info, info, page);
        thread.drmConverter = new DrmConverter() {
            @Override
            public byte[] decrypt(byte[] data, int length) {
                byte[] plain = new byte[length];
                for (int i = 0; i < length; i++) {
                    plain[i] = (byte) (data[i] ^ 0x5a);
                }
                return plain;
            }
        };
        File file = new File(app.getCacheDir(), "block");
        try (RandomAccessFile out = failingOnce(file)) {
            thread.writeChunk(out, new DownloadThread2.Task2(info, page), new byte[] {1, 2, 3}, 3);
        }
        assertArrayEquals(new byte[] {1 ^ 0x5a, 2 ^ 0x5a, 3 ^ 0x5a}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aStoppedDownloadWhoseWritesKeepFailingEndsAsStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadInfo info = new DownloadInfo();
        info.stopCode = 490;
        PageListJson.PageInfo page = new PageListJson.PageInfo();
        DownloadThread2 thread = new DownloadThread2(app, null, info, info, page);
        File file = new File(app.getCacheDir(), "block");
        file.createNewFile();
        try (RandomAccessFile readOnly = new RandomAccessFile(file, "r")) {
            // run on a thread of its own, so that a write retried for ever shows as a timeout
            FutureTask<Integer> write = new FutureTask<>(() -> {
                try {
                    thread.writeChunk(readOnly, new DownloadThread2.Task2(info, page), new byte[] {1}, 1);
                    return 200;
                } catch (DownloadException e) {
                    return e.errorCode;
                }
            });
            Thread writer = new Thread(write);
            writer.setDaemon(true);
            writer.start();
            assertEquals(490, (int) write.get(10, TimeUnit.SECONDS));
        }
    }
}
