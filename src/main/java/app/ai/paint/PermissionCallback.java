/*
 * Serves wallpaper, classification and banner data, either from the remote host or from JSON files
 * cached in app storage. A save timestamp in SharedPreferences decides whether a cache file is
 * still fresh, meaning saved within the last hour. Each get method checks the force flag, the
 * freshness window and, where it has one, whether the requested offset is zero. It then reads the
 * cached file, or calls PermissionRequester.requestSafe with a URL from buildUrl and two objects
 * built from its arguments. Parse methods turn JSON into PageResult or BannerInfo lists, and save
 * methods write the raw JSON and stamp the time. Static helpers forward to an instance, and the
 * Defaults variants fill omitted arguments from a bitmask.
 */
package app.ai.paint;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ai.bean.TagItem;
import app.ai.bean.PageState;
import app.ai.bean.BannerInfo;
import app.ai.bean.PlaceholderItem;
import app.widget.holder.config2.HostConfig;
import app.net.api.request.PageResult;
import app.net.api.ApiException;
import app.net.api.request.PermissionRequester;
import app.storage.util.FileUtils;
import app.cache.strings.AppSdk;

public final class PermissionCallback {

    public static final PermissionCallback instance = new PermissionCallback();
    /**
     * Built by the first prefs() call. It holds every timestamp key that the freshness checks read
     * and the save methods write.
     */
    public static final Lazy prefsLazy = LazyKt.lazy(PermissionCallback$8.INSTANCE);

    // Applies the default argument values for every bit set in i3.
    public static PageResult getWallpapersDefaults(PermissionCallback callback, long j, int i, int i2, boolean z, int i3,
            Object obj) {
        // Example: i3 = 6 sets bits 2 and 4, so i becomes 15 and i2 becomes -1, while the caller's
        // j and z are kept.
        if ((i3 & 1) != 0) {
            j = 0;
        }
        long j2 = j;
        if ((i3 & 2) != 0) {
            i = 15;
        }
        int i4 = i;
        if ((i3 & 4) != 0) {
            i2 = -1;
        }
        int i5 = i2;
        if ((i3 & 8) != 0) {
            z = false;
        }
        return callback.getWallpapers(j2, i4, i5, z);
    }

    public static final void saveNewTags(PermissionCallback callback, JSONObject jSONObject, int i) {
        callback.saveNewTags(jSONObject, i);
    }

    public static final ArrayList parsePromotions(PermissionCallback callback, Object obj) {
        return callback.parsePromotions(obj);
    }

    public static final void saveTagList(PermissionCallback callback, JSONObject jSONObject) {
        callback.saveTagList(jSONObject);
    }

    public static final PageResult parseWallpapers(PermissionCallback callback, Object obj) {
        return callback.parseWallpapers(obj);
    }

    public static final PageResult parseClassifyList(PermissionCallback callback, Object obj, Set set) {
        return callback.parseClassifyList(obj, set);
    }

    // Applies the default argument values for every bit set in i3.
    public static PageResult getTagWallpapersDefaults(PermissionCallback callback, int i, long j, int i2, boolean z,
            int i3, Object obj) {
        // Bit 1 is never checked, so the tag id i always comes from the caller. Example: i3 = 14
        // gives j = 0, i2 = 10 and z = false.
        if ((i3 & 2) != 0) {
            j = 0;
        }
        long j2 = j;
        if ((i3 & 4) != 0) {
            i2 = 10;
        }
        int i4 = i2;
        if ((i3 & 8) != 0) {
            z = false;
        }
        return callback.getTagWallpapers(i, j2, i4, z);
    }

    public static final void savePromotions(PermissionCallback callback, Object obj) {
        callback.savePromotions(obj);
    }

    /**
     * Returns an empty PageResult with no list set when json is not a JSONObject. Otherwise it
     * lists one TagItem per classifyList object whose classifyId is not in createdIds.
     */
    public final PageResult<TagItem> parseClassifyList(Object json, Set<Integer> createdIds) {
        JSONObject optJSONObject;
        PageResult<TagItem> result = new PageResult<>();
        if (json instanceof JSONObject) {
            JSONArray optJSONArray = ((JSONObject) json).optJSONArray("classifyList");
            ArrayList arrayList = new ArrayList();
            // A missing classifyList array gives a length of zero, so the loop is skipped and an
            // empty list is set.
            int length = (optJSONArray == null) ? 0 : optJSONArray.length();
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                if (optJSONArray == null) {
                    optJSONObject = null;
                } else {
                    optJSONObject = optJSONArray.optJSONObject(i);
                }
                if (optJSONObject != null) {
                    int optInt = optJSONObject.optInt("classifyId");
                    // Example: createdIds {3} with entries for ids 1 and 3 keeps only id 1.
                    // Entries that are not objects are skipped silently.
                    if (!createdIds.contains(Integer.valueOf(optInt))) {
                        String optString = optJSONObject.optString("classifyName");
                        Intrinsics.checkNotNullExpressionValue(optString, "tagName");
                        arrayList.add(new TagItem(optInt, optString, 0, false, 8, null));
                    }
                }
                i = i2;
            }
            result.setList(arrayList);
        }
        return result;
    }

    /**
     * j and i2 go to both request objects, but i goes only to the first. Nothing here writes the
     * response to the cache.
     */
    public final PageResult<PlaceholderItem> requestWallpapers(long j, int i, int i2) throws ApiException {
        return (PageResult<PlaceholderItem>) PermissionRequester.requestSafe(
                buildUrl("v1/wallpaper/list"),
                new PermissionCallback$2(i, j, i2),
                new PermissionCallback$1(j, i2));
    }

    public final void saveTagList(JSONObject jSONObject) {
        // An empty object writes neither the file nor the timestamp, so an earlier cache and its
        // freshness are left as they were.
        if (jSONObject.length() <= 0) {
            return;
        }
        FileUtils.writeFile(AppSdk.getContext(), jSONObject.toString(), "tag_list_cache_file.json");
        // The timestamp is written after the file, so isTagListFresh returns true for the next
        // hour.
        prefs().edit().putLong("get_tag_list_time", System.currentTimeMillis()).apply();
    }

    public final boolean isTagListFresh() {
        // 3600000 ms is one hour. A key that was never saved reads as 0, so the difference is huge
        // and the list counts as stale.
        return System.currentTimeMillis() - prefs().getLong("get_tag_list_time", 0) < 3600000;
    }

    public final PageResult<TagItem> requestClassifyList(Set<Integer> createIds) throws ApiException {
        // A null set throws here, before any request is built.
        Intrinsics.checkNotNullParameter(createIds, "createIds");
        return (PageResult<TagItem>) PermissionRequester.requestSafe(
                buildUrl("v1/wallpaper/classify/list"), PermissionCallback$3.INSTANCE,
                new PermissionCallback$11(createIds));
    }

    /**
     * Reads at most 10 MiB of the tag list cache. A missing or blank file returns null.
     */
    public final PageResult<TagItem> loadCachedClassify(Set<Integer> createdIds) {
        boolean z;
        String readFromFile = FileUtils.readFileText(AppSdk.getContext(), "tag_list_cache_file.json",
                10 * 1024 * 1024);
        try {
            if (readFromFile != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                if (!StringsKt.isBlank(readFromFile)) {
                    return parseClassifyList(new JSONObject(readFromFile), createdIds);
                }
            }
        } catch (Exception unused) {
            // Only this loader deletes its file when reading or parsing fails, so a corrupt tag
            // list is not parsed again. The other loaders just return null.
            FileUtils.deleteFile(AppSdk.getContext(), "tag_list_cache_file.json");
        }
        return null;
    }

    public final PageResult<TagItem> getClassifyList(Set<Integer> createIds) throws ApiException {
        Intrinsics.checkNotNullParameter(createIds, "createIds");
        // The cache is read even when it is stale. The network is used when the cache is stale or
        // could not be read, so a fresh but corrupt file still leads to a request.
        PageResult loadCachedClassify = loadCachedClassify(createIds);
        if (!isTagListFresh() || loadCachedClassify == null) {
            PageResult requestClassifyList = requestClassifyList(createIds);
            return requestClassifyList;
        }
        return loadCachedClassify;
    }

    public final ArrayList<BannerInfo> getBannerTypes(boolean z) {
        ArrayList<BannerInfo> arrayList;
        try {
            // z forces the network. When the data is fresh, a cache miss falls back to a request
            // that uses different helper objects than the forced or stale path.
            if (!z && isPromotionFresh()) {
                arrayList = loadCachedPromotions();
                if (arrayList == null) {
                    arrayList = (ArrayList) PermissionRequester.requestSafe(
                            buildUrl("camera/api/activity/banner/types/list"),
                            PermissionCallback$10.INSTANCE,
                            PermissionCallback$7.INSTANCE);
                }
            } else {
                arrayList = (ArrayList) PermissionRequester.requestSafe(
                        buildUrl("camera/api/activity/banner/types/list"),
                        PermissionCallback$9.INSTANCE,
                        PermissionCallback$5.INSTANCE);
            }
            return arrayList;
        } catch (Throwable th) {
            // Any Throwable, including the checked ApiException, is rethrown unchanged even though
            // this method declares none.
            throw sneakyThrow(th);
        }
    }

    public final SharedPreferences prefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    public final void saveNewTags(JSONObject jSONObject, int i) {
        // The cache file and the timestamp key are both named after i. Example: i = 5 gives
        // tag_new_cache_file_5.json and get_tag_new_time_5.
        JSONArray optJSONArray = jSONObject.optJSONArray("classifyList");
        String format = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[] {String.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        int length = (optJSONArray == null) ? 0 : optJSONArray.length();
        // A missing or empty classifyList returns early, so neither the file nor the timestamp is
        // updated.
        if (length <= 0) {
            return;
        }
        FileUtils.writeFile(AppSdk.getContext(), jSONObject.toString(),
                format);
        String format2 = String.format("get_tag_new_time_%s", Arrays.copyOf(new Object[] {String.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        prefs().edit().putLong(format2, System.currentTimeMillis()).apply();
    }

    /**
     * Shares its per-id file with loadCachedTags, but flattens it into wallpapers through
     * parseWallpapers. On a parse error it returns null and keeps the file.
     */
    public final PageResult<PlaceholderItem> loadCachedNewClassify(int i) {
        boolean z;
        String format = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[] {String.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        String readFromFile = FileUtils.readFileText(AppSdk.getContext(), format, 10 * 1024 * 1024);
        try {
            if (readFromFile != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                if (!StringsKt.isBlank(readFromFile)) {
                    return parseWallpapers(new JSONObject(readFromFile));
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    public final boolean isPromotionFresh() {
        return System.currentTimeMillis() - prefs().getLong("get_tag_promotion_time", 0) < 3600000;
    }

    /**
     * Reads the same per-id file as loadCachedNewClassify, but groups it through parseTags, so
     * both loaders depend on the classifyList layout.
     */
    public final PageResult<PageState> loadCachedTags(int i) {
        boolean z;
        String format = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[] {String.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        String readFromFile = FileUtils.readFileText(AppSdk.getContext(), format, 10 * 1024 * 1024);
        try {
            if (readFromFile != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                if (!StringsKt.isBlank(readFromFile)) {
                    return parseTags(new JSONObject(readFromFile));
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * The promotion cache must hold a JSON array at its root. If it holds an object, the JSONArray
     * constructor throws and null is returned.
     */
    public final ArrayList<BannerInfo> loadCachedPromotions() {
        boolean z;
        String readFromFile = FileUtils.readFileText(AppSdk.getContext(), "tag_promotion_cache_file.json",
                10 * 1024 * 1024);
        try {
            if (readFromFile != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                if (!StringsKt.isBlank(readFromFile)) {
                    return parsePromotions(new JSONArray(readFromFile));
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    public final PageResult<PageState> getTagWallpapers(int i, long j, int i2, boolean z) {
        PageResult<PageState> requestTagWallpapers;
        try {
            // The cache is used only for the first page: z is false, the id's stamp is under an
            // hour old, and j is 0. Example: j = 20 always goes to the network.
            if (!z && isNewTagFresh(i) && j == 0) {
                requestTagWallpapers = loadCachedTags(i);
                if (requestTagWallpapers == null) {
                    // The order changes here: requestTagWallpapers receives (j, i2, i), so the id
                    // i becomes its last argument.
                    requestTagWallpapers = requestTagWallpapers(j, i2, i);
                }
            } else {
                requestTagWallpapers = requestTagWallpapers(j, i2, i);
            }
            return requestTagWallpapers;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final PageResult<PageState> requestTagWallpapers(long j, int i, int i2) throws ApiException {
        return (PageResult<PageState>) PermissionRequester.requestSafe(buildUrl("v1/wallpaper/list"),
                new PermissionCallback$4(i, j, i2), new PermissionCallback$6(j, i2));
    }

    /**
     * The total is the number of classify groups, set before result.parse runs. Each group becomes
     * one PageState, and its wallpaperVos objects become placeholders.
     */
    public final PageResult<PageState> parseTags(Object json) {
        Intrinsics.checkNotNullParameter(json, "json");
        PageResult<PageState> result = new PageResult<>();
        if (json instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) json;
            JSONArray optJSONArray = jSONObject.optJSONArray("classifyList");
            ArrayList arrayList = new ArrayList();
            int length = (optJSONArray == null) ? 0 : optJSONArray.length();
            result.setTotal(length);
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                JSONArray jSONArray = null;
                JSONObject optJSONObject = (optJSONArray == null) ? null : optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    jSONArray = optJSONObject.optJSONArray("wallpaperVos");
                }
                // A null group entry still adds a PageState, with id 0, an empty title and null
                // summary, banner and icon.
                int optInt = (optJSONObject == null) ? 0 : optJSONObject.optInt("classifyId");
                String str = "";
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("classifyName");
                    if (optString != null) {
                        str = optString;
                    }
                }
                PageState pageState = new PageState();
                pageState.setId(optInt);
                pageState.setTitle(str);
                String optString2 = null;
                pageState.setSummary(
                        (optJSONObject == null) ? null : optJSONObject.optString("describe"));
                pageState.setBanner(
                        (optJSONObject == null) ? null : optJSONObject.optString("banner"));
                if (optJSONObject != null) {
                    optString2 = optJSONObject.optString("icon");
                }
                pageState.setIcon(optString2);
                if (jSONArray != null) {
                    int length2 = (jSONArray == null) ? 0 : jSONArray.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        JSONObject optJSONObject2 = jSONArray.optJSONObject(i3);
                        if (optJSONObject2 != null) {
                            // Each placeholder carries its group's id and name, so items can be
                            // traced back to their group.
                            PlaceholderItem item = new PlaceholderItem(optJSONObject2, optInt, str);
                            pageState.getPlaceholders().add(item);
                        }
                    }
                }
                arrayList.add(pageState);
                i = i2;
            }
            result.parse(arrayList, jSONObject);
        }
        return result;
    }

    /**
     * Inserts a slash only when the host does not already end with one, which avoids a double
     * slash. The check is case-sensitive because ignoreCase is false.
     */
    public final String buildUrl(String api) {
        String aiHost = HostConfig.getAiHost();
        return aiHost + (StringsKt.endsWith(aiHost, "/", false) ? "" : "/") + api;
    }

    public final ArrayList<BannerInfo> parsePromotions(Object json) {
        if (json instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) json;
            // length holds the last index, and the loop stops once i2 passes it. With 3 elements,
            // i takes 0, 1 and 2. An empty array returns null at once.
            int length = jSONArray.length() - 1;
            int i = 0;
            if (length < 0) {
                return null;
            }
            while (true) {
                int i2 = i + 1;
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    // Only the first element with a "list" array is used, and later elements are
                    // ignored. If none has one, the method returns null.
                    JSONArray optJSONArray = optJSONObject.optJSONArray("list");
                    if (optJSONArray != null) {
                        ArrayList<BannerInfo> arrayList = new ArrayList<>();
                        int length2 = optJSONArray.length();
                        int i3 = 0;
                        while (i3 < length2) {
                            int i4 = i3 + 1;
                            JSONObject optJSONObject2 = optJSONArray.optJSONObject(i3);
                            if (optJSONObject2 != null) {
                                BannerInfo bannerInfo = new BannerInfo(optJSONObject2);
                                // Banners that fail isValid are dropped, so a list with only
                                // invalid entries returns an empty list, not null.
                                if (bannerInfo.isValid()) {
                                    arrayList.add(bannerInfo);
                                }
                            }
                            i3 = i4;
                        }
                        return arrayList;
                    }
                }
                if (i2 > length) {
                    break;
                }
                i = i2;
            }
        }
        return null;
    }

    public final boolean isNewTagFresh(int i) {
        // Each id has its own freshness key, written by saveNewTags, so one id's cache can be
        // fresh while another's is stale.
        String format = String.format("get_tag_new_time_%s", Arrays.copyOf(new Object[] {String.valueOf(i)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return System.currentTimeMillis() - prefs().getLong(format, 0) < 3600000;
    }

    /**
     * Flattens every group's wallpapers into one list. Example: groups with 3 and 4 wallpapers
     * give 7 items, with the total set to 2 before parse.
     */
    public final PageResult<PlaceholderItem> parseWallpapers(Object json) {
        PageResult<PlaceholderItem> result = new PageResult<>();
        if (json instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) json;
            JSONArray optJSONArray = jSONObject.optJSONArray("classifyList");
            ArrayList arrayList = new ArrayList();
            int length = (optJSONArray == null) ? 0 : optJSONArray.length();
            result.setTotal(length);
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                JSONArray jSONArray = null;
                JSONObject optJSONObject = (optJSONArray == null) ? null : optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    jSONArray = optJSONObject.optJSONArray("wallpaperVos");
                }
                int optInt = (optJSONObject == null) ? 0 : optJSONObject.optInt("classifyId");
                String str = "";
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString("classifyName");
                    if (optString != null) {
                        str = optString;
                    }
                }
                if (jSONArray != null) {
                    int length2 = (jSONArray == null) ? 0 : jSONArray.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        JSONObject optJSONObject2 = jSONArray.optJSONObject(i3);
                        if (optJSONObject2 != null) {
                            arrayList.add(new PlaceholderItem(optJSONObject2, optInt, str));
                        }
                    }
                }
                i = i2;
            }
            result.parse(arrayList, jSONObject);
        }
        return result;
    }

    public final PageResult<PlaceholderItem> getWallpapers(long j, int i, int i2, boolean z) {
        PageResult<PlaceholderItem> requestWallpapers;
        try {
            // Freshness and the cache file are keyed by i2. With the Defaults value of -1, that
            // means get_tag_new_time_-1 and tag_new_cache_file_-1.json.
            if (!z && isNewTagFresh(i2) && j == 0) {
                requestWallpapers = loadCachedNewClassify(i2);
                if (requestWallpapers == null) {
                    requestWallpapers = requestWallpapers(j, i, i2);
                }
            } else {
                requestWallpapers = requestWallpapers(j, i, i2);
            }
            return requestWallpapers;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void savePromotions(Object jSONArray) {
        // Anything other than a JSONArray is ignored. An empty array is still written and stamped,
        // so loadCachedPromotions then returns null and getBannerTypes falls back to the network.
        if (jSONArray instanceof JSONArray) {
            FileUtils.writeFile(AppSdk.getContext(), jSONArray.toString(),
                    "tag_promotion_cache_file.json");
            prefs().edit().putLong("get_tag_promotion_time", System.currentTimeMillis()).apply();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable propagates as it is. The method never
        // returns, and the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
