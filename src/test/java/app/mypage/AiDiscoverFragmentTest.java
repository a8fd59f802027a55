/*
 * Checks the discover page's tab strip against a local /tags endpoint that counts its hits. The
 * page must end with three tabs, its own create tab plus the server's tags. A stored preview mode
 * of 1 must be reset to -1 because the user is not a VIP. A tap on the title then fetches the tags
 * a second time, and the tab count must still be three, so the reload replaces the tag tabs
 * instead of adding to them.
 */
package app.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import testsupport.MainLooper;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.R;
import com.app.config.AppConfig;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ad.dialog.PrefsUtils;

/** The discover page: the AI-create tab plus the server's tag tabs; preview mode stays VIP-only. */
@RunWith(RobolectricTestRunner.class)
public class AiDiscoverFragmentTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request counts one hit; the test later waits for exactly two hits to know that the
        // reload reached the server.
        server.createContext("/tags", exchange -> {
            hits.incrementAndGet();
            // The reply carries three tags, one of them with an empty name, while the test expects
            // three tabs in all, the create tab included.
            byte[] body = "{\"code\":0,\"data\":[{\"id\":7,\"name\":\"Cats\"},{\"id\":8,\"name\":\"Sea\"},{\"id\":9,\"name\":\"\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // As the start-up step ReceiverRegistrar does: the settings get their context.
        app.widget.holder.AppContextHolder.init(org.robolectric.RuntimeEnvironment.getApplication());
        // The host ends with a slash, so the page's request path is resolved against this local
        // server.
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private final AtomicInteger hits = new AtomicInteger();

    @Test
    public void showsCreateTabAndServerTagsAndReloadDoesNotDuplicate() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The mode is stored before the fragment is added, so the later -1 shows the page itself
        // reset it while starting.
        PrefsUtils.INSTANCE.putInt(host, "PreviewModel", 1);
        AiDiscoverFragment page = new AiDiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TabLayout tabs = page.requireView().findViewById(R.id.tabs);
        MainLooper.idleUntil(() -> tabs.getTabCount() == 3);
        assertEquals(3, tabs.getTabCount());
        // Not a VIP: the stored preview mode is reset.
        assertEquals(-1, PrefsUtils.INSTANCE.getInt(host, "PreviewModel"));

        // A reload (tap on the title) replaces the tag tabs, it does not add them again.
        View title = page.requireView().findViewById(R.id.title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        title.performClick();
        MainLooper.idleUntil(() -> hits.get() == 2 && tabs.getTabCount() != 3);
        assertEquals(2, hits.get());
        assertEquals(3, tabs.getTabCount());
    }
}
