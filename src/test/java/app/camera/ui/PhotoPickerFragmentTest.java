/*
 * Runs the photo home fragment under Robolectric against a JDK HttpServer on a loopback port.
 * Before each test the server's address goes into the settings bridge as the task repository's
 * base URL. The server answers the wallpaper-list path with two image URLs on itself, using
 * whatever HTTP status the status field holds at that moment. That lets a test make the load fail
 * and then succeed. showHome adds a fresh fragment to a new FragmentActivity and returns its view
 * binding, which the tests read and click.
 */
package app.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import testsupport.MainLooper;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.camera.ui.binding.CameraFragmentNonCommercialHomeBinding;
import app.core.ui.data.remote.api.TaskRepository;
import app.settings.core.SettingsManager;

import camera.SelectPhotoActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Photo home: edit cards open the photo picker with their editor type; the grid shows the server's wallpapers, with retry on failure. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerFragmentTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it
     * between loads.
     */
    private volatile int status = 200;
    private FragmentActivity host;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/wallpaper/getWallpaperList", exchange -> {
            // The same body is sent whatever the status, so only the status differs between the
            // failing load and the working one.
            byte[] out = ("{\"data\":{\"wallpaperList\":[{\"url\":\"" + base + "1.png\"},{\"url\":\"" + base + "2.png\"}]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
        server.start();
        // Set before any fragment is shown, so its first request goes to this server.
        SettingsManager.getConfigBridge().put(TaskRepository.BASE_URL_KEY, base);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private CameraFragmentNonCommercialHomeBinding showHome() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoPickerFragment home = PhotoPickerFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The binding comes from the fragment; host stays in a field so the card test can read the
        // intents it started.
        return home.getBinding();
    }

    @Test
    public void gridShowsTheServerWallpapers() {
        CameraFragmentNonCommercialHomeBinding home = showHome();
        // Waits until both wallpapers are in the adapter; the asserts then check that the grid is
        // shown and the error view hidden.
        MainLooper.idleUntil(() -> home.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(View.GONE, home.errorView.getVisibility());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() {
        // The first load gets HTTP 500, so the error view should replace the grid.
        status = 500;
        CameraFragmentNonCommercialHomeBinding home = showHome();
        MainLooper.idleUntil(() -> home.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.errorView.getVisibility());
        assertEquals(View.GONE, home.recyclerView.getVisibility());

        status = 200;
        // Clicking the error view starts a new request, which now gets 200 and fills the grid with
        // the same two items.
        home.errorView.performClick();
        MainLooper.idleUntil(() -> home.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.errorView.getVisibility());
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void editCardsOpenThePickerWithTheirType() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraFragmentNonCommercialHomeBinding home = showHome();
        // Cards are listed in the order of the edit type each one sends, 0 to 4; screenshotView is
        // third, so it sends type 2.
        View[] cards = {home.cardZero, home.cardOne, home.screenshotView, home.cardThree, home.cardFour};
        for (int type = 0; type < cards.length; type++) {
            cards[type].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the next intent started from host; each pass consumes one, so each card must
            // start exactly one activity for the index to line up.
            Intent open = shadowOf(host).getNextStartedActivity();
            assertEquals(SelectPhotoActivity.class.getName(), open.getComponent().getClassName());
            // The default -1 makes a missing edit_type extra fail the check, including for type 0.
            assertEquals(type, open.getIntExtra("edit_type", -1));
        }
    }
}
