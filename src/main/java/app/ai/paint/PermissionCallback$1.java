/*
 * Handles the reply to the wallpaper list request made by requestWallpapers. For a first page it
 * caches the reply under the classify id, then it parses the reply into a flat placeholder page.
 */
package app.ai.paint;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ai.bean.PlaceholderItem;
import app.net.api.request.PageResult;

public final class PermissionCallback$1
        extends Lambda<PageResult<PlaceholderItem>> implements Function1<Object, PageResult<PlaceholderItem>> {
    /**
     * This is the page offset that was requested; zero marks the first page.
     */
    public final long startFrom;
    /**
     * This classify id names the per-classify cache file and its timestamp key.
     */
    public final int classifyId;

    public PermissionCallback$1(long startFrom, int classifyId) {
        super(1);
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public final PageResult<PlaceholderItem> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Later pages are never written to the cache, so only first-page replies reach it from
        // here.
        if (this.startFrom == 0 && (it instanceof JSONObject)) {
            PermissionCallback.saveNewTags(PermissionCallback.instance, (JSONObject) it, this.classifyId);
        }
        return PermissionCallback.parseWallpapers(PermissionCallback.instance, it);
    }

}
