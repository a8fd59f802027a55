package app.net.request;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import app.net.callback.ActivityResolver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A SignedRequest (its URL from the api host setting) posted to a loopback server: the server's answer reaches the
 * caller's listener with the request's extras. No code of the app sends these requests, so the test posts its url,
 * headers and payload. The body stops at hidden strings: its URL-encoding and charset names are hidden (empty),
 * so the payload is empty, and so are the header names (no header is set).
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {
    private HttpServer server;
    private final AtomicReference<Integer> sentBytes = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sentBytes.set(exchange.getRequestBody().readAllBytes().length);
            byte[] body = "{\"code\":0,\"msg\":\"ok\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        AppConfig.getInstance().setApiHost("");
    }

    @Test
    public void answerReachesTheCallerAndTheBodyStopsAtHiddenNames() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<Bundle> extras = new AtomicReference<>();
        SignedRequest request = new SignedRequest(RuntimeEnvironment.getApplication(), "x", "device-1",
                (result, bundle) -> { answer.set(result.json); extras.set(bundle); }, error -> { });

        Request.Builder builder = new Request.Builder().url(request.getUrl())
                .post(RequestBody.create(request.getPayload(), MediaType.parse("application/octet-stream")));
        assertEquals(0, request.getHeaders().size());
        builder.headers(request.getHeaders());
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            ActivityResolver result = new ActivityResolver();
            result.json = new JSONObject(response.body().string());
            request.onResult(result, request.getExtras());
        }

        assertEquals(0, answer.get().getInt("code"));
        assertEquals("ok", answer.get().getString("msg"));
        assertEquals(request.getExtras(), extras.get());
        assertEquals(Integer.valueOf(0), sentBytes.get());
    }
}
