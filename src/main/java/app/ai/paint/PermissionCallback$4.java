/*
 * Writes page size, page offset and classify id into the request JSON for requestTagWallpapers.
 * Unlike PermissionCallback$2, it always sends classifyId, so a value of -1 is sent as is.
 * PermissionCallback$6 handles the reply with the same offset and classify id.
 */
package app.ai.paint;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionCallback$4 extends Lambda
        implements Function1 {
    /**
     * This is the page size; getTagWallpapersDefaults supplies 10 when none is given.
     */
    public final int num;
    public final long startFrom;
    public final int classifyId;

    public PermissionCallback$4(int num, long startFrom, int classifyId) {
        super(1);
        this.num = num;
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public Object invoke(Object it) {
        applyClassifyParams((JSONObject) it);
        return Unit.INSTANCE;
    }

    public final void applyClassifyParams(JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            it.put("num", this.num);
            it.put("startFrom", this.startFrom);
            it.put("classifyId", this.classifyId);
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
