/*
 * Handles the reply to the tag wallpapers request. For a first page it stores the reply in the
 * same per-classify file that PermissionCallback$1 writes, then parses it into one PageState per
 * classify. Because both handlers share that file, loadCachedTags and loadCachedNewClassify read
 * whichever reply was written last.
 */
package app.ai.paint;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ai.bean.PageState;
import app.net.api.request.PageResult;

public final class PermissionCallback$6
        extends Lambda<PageResult<PageState>> implements Function1<Object, PageResult<PageState>> {
    public final long startFrom;
    public final int classifyId;

    public PermissionCallback$6(long startFrom, int classifyId) {
        super(1);
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public final PageResult<PageState> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.startFrom == 0 && (it instanceof JSONObject)) {
            PermissionCallback.saveNewTags(PermissionCallback.instance, (JSONObject) it, this.classifyId);
        }
        PermissionCallback permissionCallback = PermissionCallback.instance;
        return permissionCallback.parseTags(it);
    }

}
