package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.net.request2.RequestHandler;
import app.net.response2.Parser;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * HTTP executor A against a loopback server: both execute and enqueue stop where the request's
 * fingerprint header is added under its hidden (empty) name, so no call reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "answer".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HttpRequest<String> request(boolean retry) {
        final HttpUrl url = HttpUrl.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
        RequestHandler handler = new RequestHandler() {
            @Override
            public HttpUrl url() {
                return url;
            }

            @Override
            public String getCacheKey() {
                return "config";
            }
        };
        Parser<String> parser = new Parser<String>() {
            @Override
            public ApiResult<String> parse(Response response) {
                try {
                    return new ApiResult<>(response.body().string());
                } catch (Exception e) {
                    return new ApiResult<>(-1);
                }
            }

            @Override
            public void setCache(RequestHandler o) {
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        return new HttpRequest<>(context, handler, parser, retry, null);
    }

    @Test
    public void callsStopAtTheHiddenFingerprintHeaderBeforeReachingTheServer() throws Exception {
        ApiResult<String> result = request(false).execute();
        assertEquals(-1, result.code);
        assertTrue(String.valueOf(result.error), result.error instanceof IllegalArgumentException);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> error = new AtomicReference<>();
        request(true).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(ApiResult<String> r) {
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                error.set(e);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(String.valueOf(error.get()), error.get().getCause() instanceof IllegalArgumentException);
        assertEquals(0, hits.get());
    }
}
