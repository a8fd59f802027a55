/*
 * Checks that the category feed fetches its pages from a local HTTP server and merges them. The
 * server answers the first request, the one with cursor 0, with pictures a and b and next cursor
 * 2, and every later request with b and c marked as the end. The test adds the fragment for
 * category 7 and waits until two queries arrived and the adapter holds four rows. It then checks
 * the cursors sent and that the empty view stays hidden.
 */
package app.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import testsupport.MainLooper;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.R;
import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.widget.holder.AppContextHolder;

/** The category feed pages the tag's pictures from the back-end, dropping repeats. */
@RunWith(RobolectricTestRunner.class)
public class AdResultTest {

    /**
     * Started before and stopped after each test, so every test gets its own server on a fresh
     * port.
     */
    private HttpServer server;
    /**
     * The server handler adds to this list on the server's thread while the test reads it on the
     * main thread, hence a thread-safe list.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    private static String page(String urls, long next, boolean end) {
        StringBuilder list = new StringBuilder();
        for (String url : urls.split(",")) {
            list.append(list.length() == 0 ? "" : ",").append("{\"wallpaperId\":\"").append(url)
                    .append("\",\"previewUrl\":\"http://127.0.0.1/").append(url).append(".png\"}");
        }
        return "{\"code\":0,\"data\":{\"list\":[" + list + "],\"nextCursor\":" + next + ",\"isEnd\":" + end + "}}";
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. It is read back through getAddress() when the
        // API host is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pictures", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            // Only a query containing cursor=0 gets the first page. Any other query gets the final
            // page, so a third request would still be answered but would show up in the query
            // count.
            String reply = query.contains("cursor=0") ? page("a,b", 2, false) : page("b,c", 4, true);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response stream ends the exchange. The header above announces the exact
            // byte length of the UTF-8 body.
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // As the start-up step ReceiverRegistrar does: the settings get their context.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The host ends with a slash, so the feed's request path is resolved against this local
        // server.
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pagesTheCategoryPicturesWithoutRepeats() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment feed = AdResult.Companion.newInstance(7, "Cats");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RecyclerView list = feed.requireView().findViewById(R.id.recycler_view);
        // The first page fills the list; its footer asks for the next page from the page's cursor.
        MainLooper.idleUntil(() -> queries.size() == 2 && list.getAdapter().getItemCount() == 4);
        assertEquals(2, queries.size());
        assertEquals(true, queries.get(0).contains("categoryId=7") && queries.get(0).contains("cursor=0"));
        // The second request uses the nextCursor value 2 from the first reply, not a page index.
        assertEquals(true, queries.get(1).contains("cursor=2"));
        // a, b, c (b only once) and the footer.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, feed.requireView().findViewById(R.id.empty_view).getVisibility());
    }
}
