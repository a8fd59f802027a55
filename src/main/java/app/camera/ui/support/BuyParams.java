/*
 * Writes the purchase request body. It combines the values captured when Checks.requestBuy
 * constructs it with the current equity version and send time, which are read only when the body
 * is filled. requestBuy passes its key-sorted, signed parameter map in as the extra map, so the
 * signed values also reach the body.
 */
package app.camera.ui.support;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class BuyParams extends Lambda implements Function1 {
    public final JSONObject $baseParam;
    public final String $channelId;
    public final Map<String, String> $extraParams;
    public final String $goodsId;
    public final String $appId;
    public final String $signature;
    public final String $userId;

    public BuyParams(String appId, String signature, String userId, String channelId, String goodsId, JSONObject baseParam, Map<String, String> extraParams) {
        super(1);
        this.$appId = appId;
        this.$signature = signature;
        this.$userId = userId;
        this.$channelId = channelId;
        this.$goodsId = goodsId;
        this.$baseParam = baseParam;
        this.$extraParams = extraParams;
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
            json.put("appId", $appId);
            json.put("signature", $signature);
            json.put("userId", $userId);
            json.put("channelId", $channelId);
            json.put("goodsId", $goodsId);
            // Read from Checks at fill time, so it reflects whichever goods reply
            // GoodsGroupsParser parsed last; it stays 0 until one has been parsed.
            json.put("equityVersion", Checks.getEquityVersion());
            // This time is taken now, not when the map was signed, but the extra loop below can
            // overwrite it.
            json.put("timestamp", System.currentTimeMillis());
            json.put("baseParam", $baseParam);
            // Extra entries are written last, so any key they share with the fields above replaces
            // that field. From requestBuy the map carries appId, userId, goodsId and timestamp,
            // plus channelId and cycleGoodsId when activation is set, so the signed values win.
            for (Map.Entry<String, String> entry : $extraParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
