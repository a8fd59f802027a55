/*
 * Runs a local HttpServer whose /events handler records each request as its X-Event-Type header, a
 * colon and its body read as ISO-8859-1, and points all three LocalConfig URLs at it.
 * LogService.initialize takes LocalConfig as its config class, and the bucket value stored in the
 * percentage_gate preferences decides sampling: 5 sends a line, 50 does not. LogController's
 * singleton is replaced before and after each test so no controller state carries over. The second
 * test uses Robolectric's connectivity shadows and DeviceChecks' clock in seconds.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.config4.ConfigSource;

/** Telemetry: log lines go to the configured event URL from sampled devices, off the main thread; device checks. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private Application app;

    /** The app's settings for telemetry, pointed at the test's server. */
    public static class LocalConfig implements ConfigSource {
        /**
         * Static so that setUp can set it on the class that is handed to LogService.initialize.
         */
        static String url;

        public String getEventUrl() { return url; }
        public String getStatUrl() { return url; }
        public String getUserUrl() { return url; }
        /**
         * Each getter returns the default it is given, so telemetry runs on its own default
         * settings.
         */
        public long getLong(String key, long defValue) { return defValue; }
        public String getString(String key, String defValue) { return defValue; }
        public int getInt(String key, int defValue) { return defValue; }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LogController.InstanceHolder.instance = new LogController();
        // Port 0 asks the system for any free port; the actual port is read back from getAddress
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.add(exchange.getRequestHeaders().getFirst("X-Event-Type") + ":"
                    + new String(body.toByteArray(), StandardCharsets.ISO_8859_1));
            // A status of 200 with length -1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        LocalConfig.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/events";
    }

    @After
    public void tearDown() {
        server.stop(0);
        LogController.InstanceHolder.instance = new LogController();
    }

    private void setBucket(int bucket) {
        // commit writes at once, so the new bucket is in place before the next log call.
        app.getSharedPreferences("percentage_gate", Context.MODE_PRIVATE).edit().putInt("bucket", bucket).commit();
    }

    private static void inBackground(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        // join waits for the thread to end, so a send made on it has finished before received is
        // checked.
        t.join();
    }

    @Test
    public void sampledDeviceSendsItsLogLinesOffTheMainThread() throws Exception {
        LogService.initialize(app, LocalConfig.class);
        LogController controller = LogController.getInstance();
        assertTrue(controller.isActive());

        setBucket(5);
        inBackground(() -> LoggingKt.logWarning(controller, "disk low"));
        assertEquals(1, received.size());
        // The warning arrives with the event type header 21, and its body contains the message
        // text.
        assertTrue(received.get(0), received.get(0).startsWith("21:"));
        assertTrue(received.get(0), received.get(0).contains("disk low"));

        LoggingKt.logWarning(controller, "from the main thread");
        setBucket(50);
        inBackground(() -> LoggingKt.logWarning(controller, "not sampled"));
        // Neither the main-thread call nor the call with bucket 50 adds a request, so the count
        // stays at 1.
        assertEquals(1, received.size());
    }

    @Test
    public void deviceChecksSeeAVpnAndExpireCachesBySecondsAge() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no VPN transport on the active network, the check is false.
        assertFalse(DeviceChecks.isVpnActive(app));
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), vpn);
        assertTrue(DeviceChecks.isVpnActive(app));

        // Type 6 expires after the fast expiry, 6 hours by default; ages are in seconds.
        long now = DeviceChecks.nowSeconds();
        assertFalse(DeviceChecks.isCacheExpired(now - 2 * 3600, 6));
        assertTrue(DeviceChecks.isCacheExpired(now - 7 * 3600, 6));
        // A 2 hour age is within the 6 hours and a 7 hour age is past them; a timestamp 60 seconds
        // in the future also counts as expired.
        assertTrue(DeviceChecks.isCacheExpired(now + 60, 6));
    }
}
