/*
 * Handles the reply to the classify list request. When the reply holds a non-empty classifyList,
 * it caches the whole reply and renews the one-hour timestamp, then returns the list minus the
 * classify ids in createIds.
 */
package app.ai.paint;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ai.bean.TagItem;
import app.net.api.request.PageResult;

public final class PermissionCallback$11
        extends Lambda<PageResult<TagItem>> implements Function1<Object, PageResult<TagItem>> {
    /**
     * These classify ids are dropped from the parsed result, but the cache file still stores them.
     */
    public final Set<Integer> createIds;

    public PermissionCallback$11(Set<Integer> createdIds) {
        super(1);
        this.createIds = createdIds;
    }

    @Override
    public final PageResult<TagItem> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) it;
            JSONArray optJSONArray = jSONObject.optJSONArray("classifyList");
            // A missing or empty classifyList is not saved, so the previous cache file and its
            // timestamp stay as they were.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                PermissionCallback.saveTagList(PermissionCallback.instance, jSONObject);
            }
        }
        return PermissionCallback.parseClassifyList(PermissionCallback.instance, it, createIds);
    }

}
