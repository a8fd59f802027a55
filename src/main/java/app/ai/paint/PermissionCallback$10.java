/*
 * Fills the request JSON for getBannerTypes on the fallback path with a bannerTypeList holding the
 * single value 5, then returns Unit. It behaves the same as PermissionCallback$9; the two differ
 * only in the reply handler each is paired with.
 */
package app.ai.paint;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionCallback$10
        extends Lambda implements Function1 {
    /**
     * The class has no state, so this one object serves every call.
     */
    public static final PermissionCallback$10 INSTANCE = new PermissionCallback$10();

    @Override
    public Object invoke(Object it) {
        addBannerTypeList((JSONObject) it);
        return Unit.INSTANCE;
    }

    public final void addBannerTypeList(JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            it.put("bannerTypeList", new JSONArray("[5]"));
        } catch (Throwable th) {
            // JSONObject.put and the JSONArray constructor declare JSONException, which passes up
            // unwrapped from here.
            throw sneakyThrow(th);
        }
    }

    public PermissionCallback$10() {
        super(1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
