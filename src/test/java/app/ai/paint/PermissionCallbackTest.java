package app.ai.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.ai.bean.PageState;
import app.ai.bean.PlaceholderItem;
import app.ai.bean.TagItem;
import app.net.api.request.PageResult;
import app.settings.core.SettingsManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Wallpaper/classify repository of the AI host: requests, page-one caches and their one-hour freshness. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCallbackTest {
    private HttpServer server;
    private final List<String> paths = new ArrayList<>();
    private final List<JSONObject> bodies = new ArrayList<>();
    private volatile String answer = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The app's wire form: a raw-deflated body after a two-byte length prefix, answered raw-deflated.
            try (InputStream in = new InflaterInputStream(exchange.getRequestBody(), new Inflater(true))) {
                byte[] plain = in.readAllBytes();
                bodies.add(new JSONObject(new String(plain, 2, plain.length - 2, StandardCharsets.UTF_8)));
            } catch (Exception e) {
                bodies.add(null);
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
                deflater.write(answer.getBytes(StandardCharsets.UTF_8));
            }
            byte[] out = packed.toByteArray();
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
        // The AI host is the ai.host setting of ai_common_host.prop, read through the config bridge.
        Properties hosts = new Properties();
        hosts.setProperty("ai.host", "http://127.0.0.1:" + server.getAddress().getPort());
        Field files = SettingsManager.ConfigBridge.class.getDeclaredField("files");
        files.setAccessible(true);
        ((Map<String, Properties>) files.get(SettingsManager.getConfigBridge())).put("ai_common_host.prop", hosts);
        PermissionCallback.instance.prefs().edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String classifies(String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            list.append(i == 0 ? "" : ",").append("{\"classifyId\":").append(i + 1)
                    .append(",\"classifyName\":\"").append(names[i]).append("\",\"wallpaperVos\":[{\"wallpaperId\":\"w")
                    .append(i + 1).append("\"}]}");
        }
        return "{\"code\":1,\"data\":{\"classifyList\":[" + list + "],\"total\":" + names.length + "}}";
    }

    private static List<String> names(PageResult<TagItem> result) {
        List<String> names = new ArrayList<>();
        for (TagItem item : result.getList()) {
            names.add(item.getTagName());
        }
        return names;
    }

    @Test
    public void classifyListComesFromTheHostThenFromTheCacheForAnHour() throws Exception {
        answer = classifies("Anime", "Nature", "Cars");
        // Classify 2 was already created by the user, so it is left out.
        PageResult<TagItem> first = PermissionCallback.instance.getClassifyList(new HashSet<>(Collections.singleton(2)));
        assertEquals("/v1/wallpaper/classify/list", paths.get(0));
        assertEquals(List.of("Anime", "Cars"), names(first));

        answer = classifies("Changed");
        PageResult<TagItem> cached = PermissionCallback.instance.getClassifyList(new HashSet<>());
        assertEquals(1, paths.size());
        assertEquals(List.of("Anime", "Nature", "Cars"), names(cached));
    }

    @Test
    public void staleClassifyCacheGivesTheFreshList() throws Exception {
        answer = classifies("Old");
        PermissionCallback.instance.getClassifyList(new HashSet<>());
        // Two hours later the cached copy is stale: the new list is the answer, and it replaces the cache.
        PermissionCallback.instance.prefs().edit()
                .putLong("get_tag_list_time", System.currentTimeMillis() - 7_200_000L).commit();
        answer = classifies("New", "Newer");
        assertEquals(List.of("New", "Newer"), names(PermissionCallback.instance.getClassifyList(new HashSet<>())));
        assertEquals(2, paths.size());
        assertTrue(PermissionCallback.instance.isTagListFresh());
        assertEquals(List.of("New", "Newer"), names(PermissionCallback.instance.loadCachedClassify(new HashSet<>())));
    }

    @Test
    public void wallpaperPagesAskPerClassifyAndCacheOnlyPageOne() throws Exception {
        answer = classifies("Anime", "Nature");
        // Defaults: from 0, 15 a page, no classify (left out of the request), cache allowed.
        PageResult<PlaceholderItem> all = PermissionCallback.getWallpapersDefaults(PermissionCallback.instance, 0, 0, 0, false, 15, null);
        assertEquals("/v1/wallpaper/list", paths.get(0));
        assertEquals(15, bodies.get(0).getInt("num"));
        assertFalse(bodies.get(0).has("classifyId"));
        assertEquals(2, all.getList().size());
        assertEquals("w2", all.getList().get(1).getWallpaperId());

        PageResult<PageState> tags = PermissionCallback.instance.getTagWallpapers(7, 0, 10, false);
        assertEquals(7, bodies.get(1).getInt("classifyId"));
        assertEquals("Nature", tags.getList().get(1).getTitle());
        assertEquals(1, tags.getList().get(1).getPlaceholders().size());
        // Page one of classify 7 is now served from its cache; a later page always asks the host.
        answer = classifies("Other");
        assertEquals(2, PermissionCallback.instance.getTagWallpapers(7, 0, 10, false).getList().size());
        assertEquals(2, paths.size());
        assertEquals(1, PermissionCallback.instance.getTagWallpapers(7, 10, 10, false).getList().size());
        assertEquals(10, bodies.get(2).getInt("startFrom"));
    }
}
