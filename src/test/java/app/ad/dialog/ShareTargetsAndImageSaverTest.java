/*
 * Checks the fixed list of share targets and ImageSaver.saveImage. For saveImage, it serves a
 * 4000-byte body from an in-process HttpServer, waits for the toast, and then looks for the file
 * in DCIM/ai_wallpaper. Only the file's name suffix, its exact length and its bytes are checked.
 */
package app.ad.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.ai.app.CameraApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.share.model.ShareData;

/** The share targets list and ImageSaver.saveImage(ctx, url) against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class ShareTargetsAndImageSaverTest {

    @Test
    public void shareTargetsAreWeChatFriendsMomentsMoreAndCopyLink() {
        // ShareTargets is a singleton, so its list is read directly and no setup is needed.
        List<ShareData> targets = ShareTargets.INSTANCE.getTargets();

        assertEquals(4, targets.size());
        assertEquals("WeChat friends", targets.get(0).getAppName());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", targets.get(0).getClassName());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", targets.get(1).getClassName());
        assertEquals("Copy link", targets.get(3).getAppName());
        // The last target has no class name, unlike the app targets before it.
        assertEquals(null, targets.get(3).getClassName());
    }

    @Test
    public void saveImageDownloadsIntoThePicturesFolderAndSaysSo() throws Exception {
        byte[] image = new byte[4000];
        for (int i = 0; i < image.length; i++) {
            // The cast wraps each value into a byte, so the body is not uniform. For example, i =
            // 40 gives 280, which is stored as 24. A truncated or shifted copy would fail the byte
            // comparison.
            image[i] = (byte) (i * 7);
        }
        // Port 0 lets the OS choose a free port. The URL below reads that port back from
        // getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.jpg", exchange -> {
            // The declared length matches the body exactly, so the client gets a fixed-length
            // response.
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(image);
            }
        });
        server.start();
        try {
            ImageSaver.INSTANCE.saveImage(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/a.jpg");
            // The toast appears after the download finishes. The loop advances the main looper in
            // 20 ms steps until a toast exists, for at most five seconds.
            long end = System.currentTimeMillis() + 5000;
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } finally {
            // The server stops in finally, so a failed wait does not leave the port bound.
            server.stop(0);
        }

        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        // The filter keeps only .jpg files of exactly 4000 bytes, so other files in the folder do
        // not count.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ai_wallpaper")
                .listFiles((dir, name) -> name.endsWith(".jpg") && new File(dir, name).length() == image.length);
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertArrayEquals(image, Files.readAllBytes(saved[0].toPath()));
    }
}
