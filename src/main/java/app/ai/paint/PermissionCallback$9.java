/*
 * Fills the request JSON for getBannerTypes, when the call is forced or the promotion timestamp is
 * stale, with a bannerTypeList holding the single value 5. It is paired with PermissionCallback$5,
 * which saves the reply; the same body from PermissionCallback$10 goes with a handler that does
 * not save.
 */
package app.ai.paint;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionCallback$9
        extends Lambda implements Function1 {
    public static final PermissionCallback$9 INSTANCE = new PermissionCallback$9();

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
            // JSON errors pass up unwrapped.
            throw sneakyThrow(th);
        }
    }

    public PermissionCallback$9() {
        super(1);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
