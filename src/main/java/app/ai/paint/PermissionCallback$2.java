/*
 * Fills the request JSON for the wallpaper list with page size, page offset and, when set, the
 * classify id. requestWallpapers creates it together with PermissionCallback$1, which handles the
 * reply for the same offset and classify id.
 */
package app.ai.paint;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionCallback$2 extends Lambda
        implements Function1 {
    public final int num;
    public final long startFrom;
    public final int classifyId;

    public PermissionCallback$2(int num, long startFrom, int classifyId) {
        super(1);
        this.num = num;
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public Object invoke(Object it) {
        applyWallpaperParams((JSONObject) it);
        return Unit.INSTANCE;
    }

    public final void applyWallpaperParams(JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            it.put("num", this.num);
            it.put("startFrom", this.startFrom);
            int i = this.classifyId;
            // The value -1, the default from getWallpapersDefaults, means no classify filter, so
            // the key is left out. For example, classifyId 7 sends "classifyId":7, and -1 sends
            // nothing.
            if (i != -1) {
                it.put("classifyId", i);
            }
        } catch (Throwable th) {
            // A JSONException from put passes up unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
