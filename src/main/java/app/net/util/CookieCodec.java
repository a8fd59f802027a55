package app.net.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the signed session header of a request: the session id and host with an HMAC-SHA256 of
 * the request body, keyed by the session token.
 */
public final class CookieCodec {
    public static String encodeCookie(Context context, String sessionId, String token, String host,
                                      String body, boolean urlSafe) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal((host + body).getBytes(StandardCharsets.UTF_8));
            int flags = Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0);
            return sessionId + ":" + host + ":" + Base64.encodeToString(sign, flags);
        } catch (Exception e) {
            return "";
        }
    }
}
