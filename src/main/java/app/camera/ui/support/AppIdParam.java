/*
 * Fills a JSON request body with just the app id. The shared INSTANCE is handed to requestSync by
 * Checks.fetchGoods as the parameter builder for the goods request.
 */
package app.camera.ui.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class AppIdParam extends Lambda implements Function1 {
    public static final AppIdParam INSTANCE = new AppIdParam();

    public AppIdParam() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for anything but a JSONObject; returning Unit
        // satisfies the Function1 contract.
        fillParams((JSONObject) o);
        return Unit.INSTANCE;
    }

    public final void fillParams(JSONObject json) {
        try {
            json.put("appId", "YOUR_APP_ID");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
