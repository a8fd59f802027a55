/*
 * Runs ApiClient.query against a local server whose replies are raw deflate streams with no zlib
 * header. A helper sets the reply and HTTP status and starts the query. It then pumps the main
 * looper until a callback reports an outcome or five seconds pass. Connectivity is faked through
 * Robolectric's network capabilities, so the test can also cover the case where the device has no
 * internet. The tests check that a good reply reaches onSuccess through the caller's parser, and
 * that server codes, replies that cannot be parsed, HTTP errors and a missing connection each
 * reach onFail with their own code.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.ai.app.CameraApp;

/** ApiClient.query against a local back-end that answers raw-deflated JSON (mode 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class ApiClientTest {

    private HttpServer server;
    /**
     * Set by the test thread and read by the handler on the server's thread; the atomic reference
     * and the volatile status make the newest values visible there.
     */
    private final AtomicReference<String> reply = new AtomicReference<>();
    private volatile int httpCode = 200;

    /**
     * Replaces the capabilities of the active network with a fresh set that includes INTERNET only
     * when on is true. Passing false therefore reports a connected network that has no internet.
     */
    private static void setInternet(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Before
    public void startServer() throws Exception {
        setInternet(true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            // The request body is read and thrown away; only the reply set by the test matters.
            exchange.getRequestBody().readAllBytes();
            byte[] body = deflate(reply.get());
            // The announced length is that of the compressed bytes, not of the JSON text.
            exchange.sendResponseHeaders(httpCode, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static byte[] deflate(String text) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The true flag makes Deflater write raw deflate data with no zlib header or checksum.
        try (DeflaterOutputStream d = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
            d.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** Runs one query and returns "ok:<result>" or "fail:<code>". */
    private String query(String serverReply) {
        reply.set(serverReply);
        AtomicReference<String> outcome = new AtomicReference<>();
        // The parser reads name and session_id. The success reply carries name inside data and
        // logId 7 at the top level, and the expected result tag/7 pairs them.
        ApiClient.query(url(), params -> params.put("page", 1),
                data -> ((JSONObject) data).getString("name") + "/" + ((JSONObject) data).getLong("session_id"),
                new ApiClient.Callback2<String>() {
                    @Override
                    public void onSuccess(String result) {
                        outcome.set("ok:" + result);
                    }

                    @Override
                    public void onFail(int errCode, String errInfo) {
                        outcome.set("fail:" + errCode);
                    }
                });
        // This is a wall-clock deadline. Each turn advances the paused main looper by 20 ms so the
        // callback posted there can run. If no callback comes within five seconds, the helper
        // returns null and the assertion fails.
        long end = System.currentTimeMillis() + 5000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return outcome.get();
    }

    @Test
    public void queryHandsTheParsedDataToTheCallback() {
        assertEquals("ok:tag/7", query("{\"code\":1,\"logId\":7,\"data\":{\"name\":\"tag\"}}"));
    }

    @Test
    public void serverAndTransportFailuresReachOnFail() {
        // A server code other than 1 passes through unchanged.
        assertEquals("fail:40001", query("{\"code\":40001,\"logId\":7,\"message\":\"x\"}"));
        // A reply without logId cannot be parsed.
        assertEquals("fail:-995", query("{\"code\":1,\"data\":{\"name\":\"tag\"}}"));
        // A non-2xx HTTP answer is -993.
        httpCode = 500;
        // httpCode stays at 500 for every later query in this test.
        assertEquals("fail:-993", query("{\"code\":1,\"logId\":7,\"data\":{\"name\":\"tag\"}}"));
        // Without a connection nothing is sent.
        setInternet(false);
        // No request goes out in this case, so the -992 result does not depend on the 500 status
        // set above.
        assertEquals("fail:-992", query("{\"code\":1,\"logId\":7,\"data\":{\"name\":\"tag\"}}"));
    }
}
