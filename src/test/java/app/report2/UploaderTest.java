/*
 * Starts a JDK HttpServer on a free loopback port, points Uploader.report at its /stat path and
 * collects every request body. The static Uploader.threshold sets the sampling roll. The test
 * reports once with -1 and once with 100, and expects exactly one body carrying the version code
 * and app id from the nested Info class. The sends are treated as asynchronous, so the test polls
 * for the first body and then waits a little longer in case a second one arrives.
 */
package app.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.events.PluginDescriptor;
import app.info2.AppInfo;

/** Uploader reports a plugin's id and version to the given URL when the sampling roll allows it. */
@RunWith(RobolectricTestRunner.class)
public class UploaderTest {
    /**
     * Kept in a field so that tearDown can stop it even when an assertion fails.
     */
    private HttpServer server;

    /** The app's description that the plugin descriptor wraps. */
    public static class Info implements AppInfo {
        public String getChannel() { return "test"; }
        /**
         * 42 here, and plugin.app from getAppId, are the values the uploaded body must contain as
         * version and name.
         */
        public int getVersionCode() { return 42; }
        public String getVersionName() { return "4.2"; }
        public String getImei() { return null; }
        public List<String> getPermissions() { return Collections.emptyList(); }
        public String getAndroidId() { return "android-id"; }
        public String getPrefix() { return null; }
        public String getSdk() { return "1"; }
        public boolean isDebug() { return false; }
        public String getAppId() { return "plugin.app"; }
        public String getPackageName() { return "com.ai"; }
    }

    @After
    public void tearDown() {
        // threshold is static, so it is reset to keep this test's sampling setting from reaching
        // other tests.
        Uploader.threshold = 0;
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void reportSendsTheIdAndVersionOnlyWhenSampled() throws Exception {
        // The handler runs on the server's threads while the test thread reads the list, hence a
        // copy-on-write list.
        List<String> bodies = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; the real port is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends no response body; closing the exchange ends the request.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/stat";
        Application app = RuntimeEnvironment.getApplication();
        // The descriptor is given Info's class name rather than an instance.
        PluginDescriptor descriptor = new PluginDescriptor(Info.class.getName());

        // Two reports with opposite thresholds are sent, and exactly one of them is expected to
        // reach the server.
        Uploader.threshold = -1;
        Uploader.report(app, descriptor, url);
        Uploader.threshold = 100;
        Uploader.report(app, descriptor, url);

        // Waits up to five seconds for a first body, polling every 20 ms. It then waits 200 ms
        // more so that a second, unwanted upload would still be counted.
        long end = System.currentTimeMillis() + 5000;
        while (bodies.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(1, bodies.size());
        assertTrue(bodies.get(0), bodies.get(0).contains("version=42"));
        assertTrue(bodies.get(0), bodies.get(0).contains("name=plugin.app"));
    }
}
