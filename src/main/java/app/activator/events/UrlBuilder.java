package app.activator.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds the text that an activation answer is signed over: the request's address, the answer's
 * fields but its signature in key order, and, when asked, the sync interval.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(long syncInterval, JSONObject payload, StringBuilder url, boolean withInterval) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = payload.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!PurchaseTicketProvider.SIGN_FIELD.equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        char separator = url.indexOf("?") < 0 ? '?' : '&';
        for (String key : keys) {
            url.append(separator).append(key).append('=').append(payload.opt(key));
            separator = '&';
        }
        if (withInterval) {
            url.append(separator).append("interval=").append(syncInterval);
        }
        return url.toString();
    }
}
