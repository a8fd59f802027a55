/*
 * Runs GenerateViewModel against a JDK HttpServer with two paths. ai/create records its query
 * string and returns task id task1, while ai/result answers from the results array and counts each
 * poll. The AppConfig API host points at this server and the retry delay is set to 0, so polls
 * follow one another without waiting. The tests read the model's result and error LiveData through
 * reflection and wait on them with MainLooper.idleUntil. They check the success path, a server
 * error, an empty result, and how the prompt and the VIP flag appear in the create query.
 */
package app.category.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.account.login.VipStatusManager;
import app.ai.bean.ImageParams;
import app.ai.paint.AiPaintRepository;
import app.category.config.GenerateConfig;
import app.net.api.ApiException;
import app.widget.holder.AppContextHolder;
import testsupport.MainLooper;

/** AI generation: a task is started on the back-end and polled until its picture is ready. */
@RunWith(RobolectricTestRunner.class)
public class GenerateViewModelTest {

    private HttpServer server;
    /**
     * A thread-safe list and counter, because the server's handler thread writes them while the
     * test thread reads them.
     */
    private final List<String> createQueries = new CopyOnWriteArrayList<>();
    private final AtomicInteger polls = new AtomicInteger();
    /** Answers of ai/result in turn; the last one repeats. */
    private volatile String[] results;

    /**
     * Always sends HTTP 200; the outcome each test sets up lies in the JSON code field.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ai/create", exchange -> {
            createQueries.add(exchange.getRequestURI().getQuery());
            reply(exchange, "{\"code\":0,\"data\":{\"id\":\"task1\"}}");
        });
        server.createContext("/ai/result", exchange -> {
            int n = polls.getAndIncrement();
            // Clamps the index: with two answers, polls 0 and 1 get them in turn and any later
            // poll gets the second again.
            reply(exchange, results[Math.min(n, results.length - 1)]);
        });
        server.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clears the VIP override after each test so it cannot leak into the next one.
        VipStatusManager.setVipOverride(false);
    }

    @SuppressWarnings("unchecked")
    private static <T> MutableLiveData<T> liveData(GenerateViewModel model, String getter) throws Exception {
        // The fields are Kotlin-internal: their getters carry the module name.
        for (Method m : GenerateViewModel.class.getMethods()) {
            // Matches getter names that add a suffix after '$' to the given name; the first match
            // is used.
            if (m.getName().startsWith(getter + "$")) {
                return (MutableLiveData<T>) m.invoke(model);
            }
        }
        // Fails at once when no such getter exists, rather than returning null.
        throw new AssertionError(getter);
    }

    private static GenerateViewModel start(String prompt) {
        GenerateViewModel model = new GenerateViewModel();
        // No delay between polls, so a single looper wait covers the whole run.
        model.setRetryDelay(0);
        ImageParams params = new ImageParams("cat", "9:16", "oil", "", "", "false", "false", "", "", "");
        model.startGeneration(params, prompt, null, 0, new GenerateConfig(), false);
        return model;
    }

    @Test
    public void generatesThePictureOnceTheTaskIsDone() throws Exception {
        results = new String[]{
                "{\"code\":411,\"msg\":\"running\"}",
                "{\"code\":0,\"data\":{\"items\":[{\"id\":\"p1\",\"url\":\"http://127.0.0.1/p1.png\",\"width\":512,\"height\":768}]}}"};
        // The extra spaces and the newline must collapse to single spaces, giving "a black cat" in
        // the create query.
        GenerateViewModel model = start("  a   black\ncat ");
        MutableLiveData<AiPaintRepository.AiResultBean> result = liveData(model, "getResultLiveData");
        // Waits until the result is posted: the first poll gets 411 and the second the finished
        // task.
        MainLooper.idleUntil(() -> result.getValue() != null);

        assertNotNull(result.getValue());
        assertEquals("http://127.0.0.1/p1.png", result.getValue().getUrl());
        // The still-running answer (411) is not an error: polling went on.
        assertEquals(2, polls.get());
        MutableLiveData<ApiException> error = liveData(model, "getErrorLiveData");
        assertEquals(null, error.getValue());
        String query = createQueries.get(0);
        // The query is the assert message, so a failure shows what was sent; vip=0 because no
        // override is set.
        assertTrue(query, query.contains("promptFormat=a black cat") && query.contains("vip=0"));
    }

    @Test
    public void failedOrEmptyTasksEndWithAnErrorAndVipIsTagged() throws Exception {
        // A server error stops polling and is handed on with its code.
        results = new String[]{"{\"code\":500,\"msg\":\"busy\"}"};
        // Forces VIP for this model, expected as vip=1 in the create query.
        VipStatusManager.setVipOverride(true);
        GenerateViewModel model = start("cat");
        MutableLiveData<ApiException> error = liveData(model, "getErrorLiveData");
        MainLooper.idleUntil(() -> error.getValue() != null);
        // The server's code 500 is kept in the ApiException.
        assertEquals(500, error.getValue().getCode());
        assertTrue(createQueries.get(0).contains("vip=1"));

        // A finished task without pictures is an error too (-1).
        results = new String[]{"{\"code\":0,\"data\":{\"items\":[]}}"};
        // Resets the poll count for the second model; createQueries is not reset, so index 0 is
        // still the first model's query.
        polls.set(0);
        GenerateViewModel empty = start("cat");
        MutableLiveData<ApiException> emptyError = liveData(empty, "getErrorLiveData");
        MainLooper.idleUntil(() -> emptyError.getValue() != null);
        assertEquals(-1, emptyError.getValue().getCode());
        // A single poll: the empty finished task ends polling at once.
        assertEquals(1, polls.get());
    }
}
