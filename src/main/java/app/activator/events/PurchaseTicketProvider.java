package app.activator.events;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONObject;

import app.core.common.StringDecoder;

/**
 * Verifies an activation answer: its signature field must be an RSA signature of the signed text
 * under the app's public key. The key is one of the app's hidden strings, which stay empty here,
 * so no answer passes.
 */
public final class PurchaseTicketProvider {
    static final String SIGN_FIELD = "sign";

    private PurchaseTicketProvider() {
    }

    public static boolean verify(String content, JSONObject json) {
        String sign = json.optString(SIGN_FIELD);
        if (sign.isEmpty()) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(StringDecoder.transform(""), Base64.DEFAULT))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
