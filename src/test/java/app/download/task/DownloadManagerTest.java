/*
 * Starts a local HttpServer that serves a 30000-byte body at /img.jpg and a 404 at /gone.jpg,
 * downloads each through DownloadManager.download, and records the callbacks in order. The helper
 * idles the main looper until "finish" appears or five seconds pass, so callbacks posted to the
 * main thread get to run. The tests then check the saved bytes and the tail of the event list.
 */
package app.download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.app.CameraApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.download.core.DownloadTask;

/** DownloadManager.download (as ImageSaver calls it) against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class DownloadManagerTest {

    private HttpServer server;
    private final byte[] image = new byte[30000];

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < image.length; i++) {
            // The cast wraps every 256 bytes (128 becomes -128), giving a known pattern to compare
            // byte by byte.
            image[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port; the download URL reads it back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.jpg", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(image);
            }
        });
        server.createContext("/gone.jpg", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Downloads and records the callbacks in order ("progress:N", "success", "error", "finish"). */
    private List<String> download(String name, File target) {
        List<String> events = new ArrayList<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        new DownloadManager(RuntimeEnvironment.getApplication()).download(url, target.getPath(), new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                events.add("progress:" + progress);
            }

            @Override
            public void onError(DownloadTask task) {
                events.add("error");
            }

            @Override
            public void onSuccess(DownloadTask task) {
                events.add("success");
            }

            @Override
            public void onFinish(DownloadTask task) {
                events.add("finish");
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // Each pass advances the main looper 20 ms; if "finish" never comes, the events gathered
        // so far are returned and the asserts fail.
        while (!events.contains("finish") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return events;
    }

    @Test
    public void downloadWritesTheFileAndReportsFullProgress() throws Exception {
        // Nothing in the test creates the saved directory, so download has to make it.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved/img.jpg");
        List<String> events = download("img.jpg", target);

        assertArrayEquals(image, Files.readAllBytes(target.toPath()));
        // The last progress report, just before success and finish, must be 100.
        assertEquals("progress:100", events.get(events.size() - 3));
        assertEquals(List.of("success", "finish"), events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void aMissingFileIsReportedAsAnError() {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        List<String> events = download("gone.jpg", target);

        // A 404 gives no progress at all, only error then finish, and no file is written.
        assertEquals(List.of("error", "finish"), events);
        assertFalse(target.exists());
    }
}
