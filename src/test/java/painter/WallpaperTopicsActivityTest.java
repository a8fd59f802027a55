/*
 * Tests the wallpaper-topic screens against a local HTTP server that answers /v1/wallpaper/list
 * with two topics, ids 11 and 12, and records each query string. setUp starts the server on a free
 * loopback port, marks the device online, points the app's API host at it, sets topic category 5
 * and clears any topic page kept from an earlier test; tearDown stops the server. The tests then
 * read what the screens write into AppPrefs under subscribeKey and subscribeSettingKey.
 * Subscribing from the list waits for the live-wallpaper event. The topic page subscribes once the
 * grant page's picker returns. The settings page stores the chosen interval and order.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import testsupport.MainLooper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ai.bean.CategoryInfo;
import app.ai.bean.PageState;
import app.ai.bean.PlaceholderItem;
import app.config.loader.SubscribeTopicConfig;
import app.widget.event.EventHolder;
import app.widget.holder.AppContextHolder;
import common.data.prefs.store.AppPrefs;

/** Wallpaper topics: the list from the back-end, subscribing, the topic page and the slideshow settings. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTopicsActivityTest {

    private HttpServer server;
    /**
     * The server's handler thread adds to this list while the test thread reads it; a
     * copy-on-write list allows both.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; the real one is read back from getAddress when the host is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/wallpaper/list", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // Both topics carry an empty wallpaperVos, as the tests only look at names and ids.
            String reply = "{\"code\":0,\"data\":{\"classifyList\":["
                    + "{\"classifyId\":11,\"classifyName\":\"Sea\",\"describe\":\"Waves\",\"wallpaperVos\":[]},"
                    + "{\"classifyId\":12,\"classifyName\":\"Hills\",\"describe\":\"Green\",\"wallpaperVos\":[]}]}}";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, so the client reads exactly the
            // JSON.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability, so code that checks it sees the device
        // as online before any request.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        // The holder keeps its first context; each test's application brings empty preferences.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // The host carries the real port, so the list request the activity makes reaches this
        // server.
        AppConfig.getInstance().setApiHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The topic category the back-end config names (subscribe_topic_config.json).
        CategoryInfo category = new CategoryInfo(new JSONObject().put("id", 5));
        // The category id 5 set here is the classifyId the first list query must carry.
        SubscribeTopicConfig.instance.setValue(category);
        // The paint API keeps a fetched topic page for an hour; an earlier test may have left one.
        app.ai.paint.PermissionCallback.instance.prefs().edit().clear().commit();
    }

    @After
    public void tearDown() {
        // stop(0) ends the server at once, so the next test can start its own.
        server.stop(0);
    }

    private static String stored(String key) {
        // Returns null for a key never stored, as the first subscribe check relies on.
        return AppPrefs.getInstance().getString(key);
    }

    @Test
    public void listsTopicsAndSubscribesOnceTheLiveWallpaperIsSet() throws Exception {
        WallpaperTopicsActivity activity = Robolectric.buildActivity(WallpaperTopicsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.ai.R.id.recyclerView);
        // The list is fetched off the main thread; idleUntil keeps running the looper until the
        // adapter holds both topics or 5 s pass.
        MainLooper.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The query comes from category 5 with paging startFrom=0 and num=99.
        assertTrue(queries.get(0).contains("classifyId=5") && queries.get(0).contains("startFrom=0")
                && queries.get(0).contains("num=99"));
        // A RecyclerView creates its child rows only after measure and layout; a 1080x1920 exact
        // size makes room, so child 0 is the Sea row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Sea", ((TextView) row.findViewById(com.ai.R.id.topic_title)).getText().toString());

        // The live wallpaper is not set: the subscription waits for it.
        row.findViewById(com.ai.R.id.topic_subscribe).performClick();
        // The tap alone stores nothing while no live wallpaper is set.
        assertNull(stored("subscribeKey"));
        // Posting an EventHolder on the default bus and idling the looper is what lets the held
        // subscription go through here.
        EventBus.getDefault().post(new EventHolder());
        shadowOf(Looper.getMainLooper()).idle();
        // Subscriptions are stored as a JSON array of id strings; 11 is the Sea topic's
        // classifyId.
        assertEquals("[\"11\"]", stored("subscribeKey"));
        // The first subscription turns the slideshow on.
        assertTrue(new JSONObject(stored("subscribeSettingKey")).getBoolean("enabled"));

        // Unsubscribing is direct; the last one turns the slideshow off.
        list.getChildAt(0).findViewById(com.ai.R.id.topic_subscribe).performClick();
        // After the second tap the array is empty and the slideshow flag goes back to false.
        assertEquals("[]", stored("subscribeKey"));
        assertFalse(new JSONObject(stored("subscribeSettingKey")).getBoolean("enabled"));
    }

    @Test
    public void topicPageSubscribesAfterTheGrantAndReportsTheChange() {
        // A topic is built by hand with id 21 and one placeholder, then passed under
        // intentKeySubjectInfo.
        PageState topic = new PageState();
        topic.setId(21);
        topic.setTitle("Stars");
        topic.setSummary("Night sky");
        topic.getPlaceholders().add(new PlaceholderItem("w1", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("intentKeySubjectInfo", topic);
        ActivityController<TopicDetailActivity> controller =
                Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        TopicDetailActivity page = controller.get();
        assertEquals("Stars", page.titleView.getText().toString());
        assertEquals("Night sky", page.descView.getText().toString());
        assertEquals(View.VISIBLE, page.subscribeView.getVisibility());
        assertEquals(page.getString(R.string.topic_subscribe), page.subscribeView.getText().toString());

        // Registering an activity with a filter for ACTION_CHANGE_LIVE_WALLPAPER in the default
        // category lets that intent resolve under Robolectric's package manager.
        ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "LiveWallpaperChange");
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(picker, filter);
        page.subscribeView.performClick();
        // The tap alone does not subscribe; it starts the grant page.
        assertFalse(page.viewModel.isSubscribed(21L));
        // The grant page opens the picker; the page subscribes once the live wallpaper is set.
        GrantServiceActivity grant = Robolectric.buildActivity(GrantServiceActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The grant page must have started the live-wallpaper picker for a result.
        Intent pick = shadowOf(grant).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, pick.getAction());
        // The shadow needs this permission before setWallpaperComponent; the app's
        // LiveWallpaperService then becomes the live wallpaper the subscription waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(page).setWallpaperComponent(new ComponentName(page, LiveWallpaperService.class));
        // Handing RESULT_OK back to the grant page makes it finish and lets the topic page
        // subscribe.
        shadowOf(grant).receiveResult(pick, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grant.isFinishing());
        assertTrue(page.viewModel.isSubscribed(21L));
        assertEquals(page.getString(R.string.topic_subscribed), page.subscribeView.getText().toString());

        page.onBackPressed();
        // Leaving the page after a change returns RESULT_OK to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void settingsStoreTheChosenIntervalAndOrder() throws Exception {
        TopicsSettingsActivity settings = Robolectric.buildActivity(TopicsSettingsActivity.class).setup().get();
        // Nothing stored yet: the first interval and order, switched off.
        JSONObject config = new JSONObject(stored("subscribeSettingKey"));
        // With nothing stored, the page writes its defaults: primaryId 900000, secondaryId 1,
        // disabled.
        assertEquals(900000L, config.getLong("primaryId"));
        assertEquals(1L, config.getLong("secondaryId"));
        assertFalse(config.getBoolean("enabled"));
        assertFalse(settings.switchView.isChecked());

        ExpandableListView groups = settings.findViewById(R.id.expandable_list);
        // Group 0 has three children, so flat position 2 is its second child and group 1 sits at
        // position 4.
        groups.expandGroup(0);
        // Flat positions: group 0, its children 1..3, then group 1.
        groups.performItemClick(null, 2, 0);
        groups.expandGroup(1);
        // With group 1 expanded too, its children start at 5, so 6 is its second child; the stored
        // config then reads 3600000 and 2.
        groups.performItemClick(null, 6, 0);
        config = new JSONObject(stored("subscribeSettingKey"));
        assertEquals(3600000L, config.getLong("primaryId"));
        assertEquals(2L, config.getLong("secondaryId"));
    }
}
