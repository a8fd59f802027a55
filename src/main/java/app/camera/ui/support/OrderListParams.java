/*
 * Fills the order-list request body with the same values Checks.fetchOrders signed: equityId,
 * timestamp, appId, userId, page and pageSize, plus the signature itself and the app name.
 */
package app.camera.ui.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class OrderListParams extends Lambda implements Function1 {
    public final String $appId;
    public final String $equityId;
    public final int $page;
    public final int $pageSize;
    public final String $signature;
    public final long $timestamp;
    public final String $userId;

    public OrderListParams(String equityId, long timestamp, String signature, String appId, String userId, int page, int pageSize) {
        super(1);
        this.$equityId = equityId;
        this.$timestamp = timestamp;
        this.$signature = signature;
        this.$appId = appId;
        this.$userId = userId;
        this.$page = page;
        this.$pageSize = pageSize;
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
            json.put("equityId", $equityId);
            // Numbers are written here as JSON numbers, while the signed map held them as decimal
            // strings.
            json.put("timestamp", $timestamp);
            json.put("signature", $signature);
            json.put("appId", $appId);
            json.put("userId", $userId);
            json.put("page", $page);
            json.put("pageSize", $pageSize);
            // equityName is added outside the signed set and is read from Checks when the body is
            // filled.
            json.put("equityName", Checks.INSTANCE.getAppName());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
