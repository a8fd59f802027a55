package app.share.alipay;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** Reads the key=value pairs of an Alipay order string (pairs joined by '&', values URL-encoded). */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static Map<String, String> parseOrderInfo(String orderInfo) throws Exception {
        Map<String, String> pairs = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return pairs;
    }
}
