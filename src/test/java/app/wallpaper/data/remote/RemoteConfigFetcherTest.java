/*
 * Starts a test back-end before each test and stops it after. The test fetches wallpapers through
 * RemoteConfigFetcher on a single worker thread. The response must hold at least one item whose
 * URL begins with the server's address followed by image/.
 */
package app.wallpaper.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wallpaper.model.ApiResponse;
import app.wallpaper.model.WallpaperPage;
import backend.BackEndServer;
import testsupport.BackEnd;

/** The wallpaper list through WallpaperApi: a page of the back-end's wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetcherTest {

    private BackEndServer server;

    @Before
    public void setUp() throws Exception {
        server = BackEnd.start();
    }

    @After
    public void tearDown() throws Exception {
        BackEnd.stop(server);
    }

    @Test
    public void fetchGivesAPageOfTheBackEndsWallpapers() throws Exception {
        // the program fetches off the main thread (the device id may not be read on it)
        ExecutorService io = Executors.newSingleThreadExecutor();
        ApiResponse<WallpaperPage> response;
        try {
            // get blocks until the fetch ends. Any exception thrown by the fetch comes back
            // wrapped in an ExecutionException and fails the test.
            response = io.submit(() -> new RemoteConfigFetcher().fetch("service.example", 1, 10, null, null)).get();
        } finally {
            // shutdown runs in finally so the worker thread ends even when the fetch throws.
            io.shutdown();
        }
        assertNotNull(response);
        List<WallpaperPage.WallpaperItem> items = response.getData().getWallpaperList();
        assertTrue(items.size() > 0);
        // The item URLs are built from the server's address, so the image links point at this same
        // back-end.
        assertTrue(items.get(0).getUrl().startsWith(server.address() + "image/"));
    }
}
