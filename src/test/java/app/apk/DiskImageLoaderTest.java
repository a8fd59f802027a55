/*
 * Checks that DiskImageLoader downloads a picture from the test back end, writes it to a disk
 * cache file and decodes it. Once the server is stopped, a second load of the same URL must still
 * decode from that file. clear then deletes the file.
 */
package app.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.update.core.ImageLoader;
import backend.BackEndServer;
import testsupport.BackEnd;

/** The update engine's image loader: downloads a picture to its disk cache and decodes it. */
@RunWith(RobolectricTestRunner.class)
public class DiskImageLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns the callback API into a blocking call. The latch counts down on success or failure, so
     * a failure returns null instead of hanging, and a missing callback fails the ten-second
     * await.
     */
    private static Bitmap load(DiskImageLoader loader, Application app, String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Bitmap> result = new AtomicReference<>();
        loader.load(app, url, new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                result.set(bitmap);
                done.countDown();
            }

            @Override
            public void onFailure(String message) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void loadsThePictureAndServesItFromTheDiskCacheOnceTheServerIsGone() throws Exception {
        DiskImageLoader loader = new DiskImageLoader();
        BackEndServer server = BackEnd.start();
        // The query asks the back end for a 30x20 image, which the size checks below rely on.
        String url = server.address() + "image/ff0000.png?w=30&h=20";
        Bitmap first;
        try {
            first = load(loader, app, url);
        } finally {
            // Stopping the server before the second load means that load can only succeed from the
            // disk cache.
            BackEnd.stop(server);
        }
        assertNotNull(first);
        assertEquals(30, first.getWidth());
        assertEquals(20, first.getHeight());
        // getCacheFile maps the URL to its cache file, which must be non-empty after the first
        // load.
        File cached = DiskImageLoader.getCacheFile(app, url);
        assertTrue(cached.length() > 0);

        Bitmap again = load(loader, app, url);
        assertEquals(30, again.getWidth());

        // clear removes the file that getCacheFile pointed to.
        loader.clear(app);
        assertTrue(!cached.exists());
    }
}
