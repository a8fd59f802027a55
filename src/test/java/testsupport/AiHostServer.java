/*
 * Runs an HTTP server on loopback that inflates each request body as raw deflate, drops a two-byte
 * prefix and parses the rest as JSON, recording the path and the JSON. It answers every request
 * with the current answer, raw-deflated. The constructor also gives the active network the
 * internet capability and, by reflection, puts an ai_common_host.prop entry into the config
 * bridge's files map so that ai.host names this server. Tests set answer before the request and
 * call stop when done.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.settings.core.SettingsManager;

/**
 * A local stand-in of the AI/shop host on 127.0.0.1: it reads the app's wire form (a raw-deflated body after a
 * two-byte length prefix), records each request and answers {@link #answer} raw-deflated. The device is set online
 * and the ai.host setting of ai_common_host.prop (read through the config bridge) points at it.
 */
public final class AiHostServer {
    /**
     * The server's handler threads fill these lists while the test reads them, so they are
     * copy-on-write.
     */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final List<JSONObject> bodies = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so the handler thread sees the value the test set last.
     */
    public volatile String answer = "{}";
    private final HttpServer server;

    /** hostSuffix follows the address in the setting, e.g. "/" or "". */
    @SuppressWarnings("unchecked")
    public AiHostServer(String hostSuffix) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Inflater(true) reads raw deflate with no zlib header or checksum, matching the body
            // the app sends.
            try (InputStream in = new InflaterInputStream(exchange.getRequestBody(), new Inflater(true))) {
                byte[] plain = in.readAllBytes();
                // The first two bytes are skipped as the length prefix: a 12-byte plain body
                // yields 10 bytes of JSON.
                bodies.add(new JSONObject(new String(plain, 2, plain.length - 2, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                // Any failure, such as a bad stream, a body under two bytes or text that is not
                // JSON, records an empty object, so each request still adds one body.
                bodies.add(new JSONObject());
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            // The answer is packed with nowrap set, the same raw form the request used.
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
                deflater.write(answer.getBytes(StandardCharsets.UTF_8));
            }
            byte[] out = packed.toByteArray();
            // The length sent is that of the compressed bytes, not of answer.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
        server.start();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        Properties hosts = new Properties();
        hosts.setProperty("ai.host", "http://127.0.0.1:" + server.getAddress().getPort() + hostSuffix);
        // files is private, so reflection is needed; putting this entry replaces any hosts loaded
        // for that file name.
        Field files = SettingsManager.ConfigBridge.class.getDeclaredField("files");
        files.setAccessible(true);
        ((Map<String, Properties>) files.get(SettingsManager.getConfigBridge())).put("ai_common_host.prop", hosts);
    }

    public void stop() {
        // Ends the server at once; the hosts entry put by the constructor stays in the bridge.
        server.stop(0);
    }
}
