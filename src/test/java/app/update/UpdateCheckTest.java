/*
 * Starts a local HTTP server that answers the update path with a deflated JSON reply, points the
 * app's API host at it, and gives the active network the internet capability. The test then adds
 * the settings fragment, checks the update row is visible, and taps it. It advances the main
 * looper until a started activity appears; that activity must be the prompt host, carrying the
 * reply's title. tearDown clears the host and stops the server.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.ai.app.CameraApp;
import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;
import com.vector.PromptHostActivity;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.cache5.CachedPackageInfo;
import app.main.ui.settings.SettingsFragment;

/** The settings' update row: shown once the update flow is set up; a tap asks the back-end and opens the prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class UpdateCheckTest {

    private HttpServer server;
    /**
     * volatile because the test thread sets the reply and the server's handler thread reads it.
     */
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the internet capability so the app's connectivity check sees
        // a connection before any request.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Port 0 lets the system pick a free port; the real port is read back from getAddress to
        // build the API host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/update", exchange -> {
            // The request body is drained before replying; its content is not checked.
            exchange.getRequestBody().readAllBytes();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Passing nowrap as true makes the Deflater write raw deflate data without a zlib
            // header or checksum.
            try (DeflaterOutputStream d = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
                d.write(reply.getBytes(StandardCharsets.UTF_8));
            }
            // The content length is the compressed size, which is known because the whole body is
            // built in memory first.
            exchange.sendResponseHeaders(200, out.size());
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out.toByteArray());
            }
        });
        server.start();
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Clearing the host stops later tests from reaching a server that is about to be stopped.
        AppConfig.getInstance().setApiHost(null);
        server.stop(0);
    }

    @Test
    public void tapOnTheUpdateRowOpensThePromptForANewerVersion() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The version number is large enough to be newer than the installed app. The package name
        // and store link use the test app's own package.
        reply = "{\"code\":1,\"logId\":3,\"data\":{\"packageName\":\"" + pkg + "\",\"version\":999999,"
                + "\"updatable\":true,\"storeUrl\":\"market://details?id=" + pkg + "\",\"kind\":\"gp\","
                + "\"title\":\"New version\",\"message\":\"Faster start\",\"enabled\":true}}";
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment settings = SettingsFragment.Companion.newInstance(false, "Settings", "test");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        View row = settings.getView().findViewById(2131363231);
        assertEquals(View.VISIBLE, row.getVisibility());

        // ClickThrottle's shared lastClickTime is cleared so a click recorded earlier cannot
        // affect this tap.
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
        row.performClick();
        Intent prompt = null;
        long end = System.currentTimeMillis() + 5000;
        // The reply arrives asynchronously. The loop advances the main looper in 20 ms steps, for
        // at most 5 s of wall time, until an activity start is recorded.
        while (prompt == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            prompt = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(prompt);
        assertEquals(PromptHostActivity.class.getName(), prompt.getComponent().getClassName());
        // CachedPackageInfo.fromIntent reads the update info back out of the prompt intent; its
        // title must match the JSON title.
        assertEquals("New version", CachedPackageInfo.fromIntent(prompt).title);
    }
}
