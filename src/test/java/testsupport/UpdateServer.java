package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The update check's server on this machine: `app/update` answers the reply raw-deflated, as the update
 * client reads it. Starting it puts the device online and points `api.host` at it; stop clears the setting.
 */
public final class UpdateServer {
    private UpdateServer() {
    }

    public static HttpServer start(Supplier<String> reply) throws IOException {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/update", exchange -> {
            exchange.getRequestBody().readAllBytes();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
                d.write(reply.get().getBytes(StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, out.size());
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out.toByteArray());
            }
        });
        server.start();
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    public static void stop(HttpServer server) {
        AppConfig.getInstance().setApiHost(null);
        server.stop(0);
    }
}
