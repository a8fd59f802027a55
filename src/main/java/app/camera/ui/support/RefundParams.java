/*
 * Fills the refund request body for Checks.requestRefund. Of the values written, only timestamp
 * and app id were in the signed map, alongside the signature. The order's channel and id, the
 * contact details, app name, reason code and suggestion are captured here and written as given.
 */
package app.camera.ui.support;

import com.data.VipOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class RefundParams extends Lambda implements Function1 {
    public final String $appId;
    public final String $appName;
    public final VipOrder $order;
    public final String $phone;
    public final int $refundReason;
    public final String $signature;
    public final String $suggestion;
    public final long $timestamp;
    public final String $userName;

    public RefundParams(long timestamp, String signature, String appId, VipOrder order, String userName, String phone, String appName, int refundReason, String suggestion) {
        super(1);
        this.$timestamp = timestamp;
        this.$signature = signature;
        this.$appId = appId;
        this.$order = order;
        this.$userName = userName;
        this.$phone = phone;
        this.$appName = appName;
        this.$refundReason = refundReason;
        this.$suggestion = suggestion;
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
            json.put("timestamp", $timestamp);
            json.put("signature", $signature);
            json.put("appId", $appId);
            // The order supplies its channel id as payChannelId and its order id. A null order
            // fails here, and that failure is rethrown unchecked.
            json.put("payChannelId", $order.getChannelId());
            json.put("orderId", $order.getOrderId());
            json.put("userName", $userName);
            json.put("phone", $phone);
            json.put("appName", $appName);
            json.put("refundReason", $refundReason);
            // refundType is a fixed 6 whatever the reason; refundReason carries the caller's code.
            json.put("refundType", 6);
            json.put("suggestOrComplaints", $suggestion);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
