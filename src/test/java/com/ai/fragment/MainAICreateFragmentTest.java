package com.ai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import testsupport.MainLooper;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.R;
import com.ai.config.ActivityLauncher;
import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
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
import java.util.concurrent.atomic.AtomicInteger;

import app.feed.adapter.FeedAdapter;
import app.widget.holder.AppContextHolder;

/** The AI-create feed shows the back-end's banners; a failed answer shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class MainAICreateFragmentTest {

    private HttpServer server;
    private volatile String reply;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/create/banners", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
            hits.incrementAndGet();
        });
        server.start();
        // As the start-up step ReceiverRegistrar does: the settings get their context.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private View show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainAICreateFragment page = MainAICreateFragment.Companion.newInstance("AI create");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MainLooper.idleUntil(() -> hits.get() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        return page.requireView();
    }

    @Test
    public void showsTheServerBanners() {
        reply = "{\"code\":0,\"data\":{\"banners\":[{\"id\":1,\"title\":\"a\",\"sortIndex\":2},"
                + "{\"id\":2,\"title\":\"b\",\"sortIndex\":1}]}}";
        View root = show();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void serverErrorShowsTheEmptyState() {
        reply = "{\"code\":500,\"msg\":\"down\"}";
        View root = show();
        MainLooper.idleUntil(() -> root.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyView).getVisibility());
        // Only the blank cell stays, pull-to-refresh is off.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(root.findViewById(R.id.swipeRefresh).isEnabled());
    }

    @Test
    public void headerCardWithoutAnIconTypeIsShown() throws Exception {
        // The header cards of an earlier answer; this one has no iconType.
        ActivityLauncher.getInstance().update(new JSONObject("{\"items\":[{\"id\":\"h1\",\"title\":\"Header\"}]}"));
        // This answer has no header cards, so later pages start without one.
        reply = "{\"code\":0,\"data\":{\"banners\":[{\"id\":1,\"title\":\"a\",\"sortIndex\":1}]}}";
        RecyclerView list = show().findViewById(R.id.recyclerView);
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        FeedAdapter.CardViewHolder header = (FeedAdapter.CardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Header", header.getTitleView().getText().toString());
    }
}
