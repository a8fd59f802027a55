package javax.security;

import org.json.JSONObject;

import kotlin.Pair;

/** Reads the back-end's ad-position answer (app.ads.AdLoader): its JSON names the product and its ad position. */
public final class Raptor {
    private Raptor() {
    }

    /** The answer's (product id, ad position id), or null when it gives no position. */
    public static Pair<String, String> resolveProductIdToAdPosIdMapping(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject answer = new JSONObject(json);
            String position = answer.optString("ad_pos_id", null);
            return position == null ? null : new Pair<>(answer.optString("product_id", null), position);
        } catch (Exception e) {
            return null;
        }
    }
}
