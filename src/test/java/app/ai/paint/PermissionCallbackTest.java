package app.ai.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import app.ai.bean.PageState;
import app.ai.bean.PlaceholderItem;
import app.ai.bean.TagItem;
import app.net.api.request.PageResult;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import testsupport.AiHostServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wallpaper/classify repository of the AI host: requests, page-one caches and their one-hour freshness. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCallbackTest {
    private AiHostServer host;
    private List<String> paths;
    private List<JSONObject> bodies;

    @Before
    public void startServer() throws Exception {
        host = new AiHostServer("");
        paths = host.paths;
        bodies = host.bodies;
        PermissionCallback.instance.prefs().edit().clear().commit();
    }

    @After
    public void stopServer() {
        host.stop();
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
        host.answer = classifies("Anime", "Nature", "Cars");
        // Classify 2 was already created by the user, so it is left out.
        PageResult<TagItem> first = PermissionCallback.instance.getClassifyList(new HashSet<>(Collections.singleton(2)));
        assertEquals("/v1/wallpaper/classify/list", paths.get(0));
        assertEquals(List.of("Anime", "Cars"), names(first));

        host.answer = classifies("Changed");
        PageResult<TagItem> cached = PermissionCallback.instance.getClassifyList(new HashSet<>());
        assertEquals(1, paths.size());
        assertEquals(List.of("Anime", "Nature", "Cars"), names(cached));
    }

    @Test
    public void staleClassifyCacheGivesTheFreshList() throws Exception {
        host.answer = classifies("Old");
        PermissionCallback.instance.getClassifyList(new HashSet<>());
        // Two hours later the cached copy is stale: the new list is the answer, and it replaces the cache.
        PermissionCallback.instance.prefs().edit()
                .putLong("get_tag_list_time", System.currentTimeMillis() - 7_200_000L).commit();
        host.answer = classifies("New", "Newer");
        assertEquals(List.of("New", "Newer"), names(PermissionCallback.instance.getClassifyList(new HashSet<>())));
        assertEquals(2, paths.size());
        assertTrue(PermissionCallback.instance.isTagListFresh());
        assertEquals(List.of("New", "Newer"), names(PermissionCallback.instance.loadCachedClassify(new HashSet<>())));
    }

    @Test
    public void wallpaperPagesAskPerClassifyAndCacheOnlyPageOne() throws Exception {
        host.answer = classifies("Anime", "Nature");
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
        host.answer = classifies("Other");
        assertEquals(2, PermissionCallback.instance.getTagWallpapers(7, 0, 10, false).getList().size());
        assertEquals(2, paths.size());
        assertEquals(1, PermissionCallback.instance.getTagWallpapers(7, 10, 10, false).getList().size());
        assertEquals(10, bodies.get(2).getInt("startFrom"));
    }

    @Test
    public void freshStampWithoutACacheFileAsksTheHost() throws Exception {
        // The stamp of classify 9 is fresh, but its cache file is missing.
        PermissionCallback.instance.prefs().edit().putLong("get_tag_new_time_9", System.currentTimeMillis()).commit();
        host.answer = classifies("Anime");
        PageResult<PageState> tags = PermissionCallback.instance.getTagWallpapers(9, 0, 10, false);
        assertEquals(List.of("/v1/wallpaper/list"), paths);
        assertEquals("Anime", tags.getList().get(0).getTitle());
    }
}
