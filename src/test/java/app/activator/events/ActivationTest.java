/*
 * Builds an activation answer, signs it with a freshly generated RSA key pair, and checks that
 * StringDecoder.register refuses it and leaves its registered flag false. A second test checks
 * that a zero status, or a null payload with status 1, is also refused. Every case runs against a
 * loopback URL that no test starts a server on.
 */
package app.activator.events;

import static org.junit.Assert.assertFalse;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activation registers only with an answer signed under the app's key, which this build does not hold. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /**
     * PermissionRequester is used here as a functional interface whose getUrl is the only member
     * the tests need.
     */
    private static final PermissionRequester REQUEST = () -> "http://127.0.0.1/activate";

    @Test
    public void aSignedAnswerDoesNotPassWithoutTheAppsKey() throws Exception {
        JSONObject payload = new JSONObject().put("device", "d1").put("expire", 4102444800000L);
        // The signed text comes from UrlBuilder.build with the same one-hour value, payload and
        // URL that the AppContext below receives, so the test turns on the key and not on
        // mismatched content.
        String content = UrlBuilder.build(3600000L, payload, new StringBuilder(REQUEST.getUrl()), true);
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(content.getBytes(StandardCharsets.UTF_8));
        // The "sign" field is put into the payload only after the content string has been built
        // from it.
        payload.put("sign", Base64.encodeToString(signer.sign(), Base64.NO_WRAP));

        StringDecoder activator = new StringDecoder(new AppContext(REQUEST, new RegisterParams(1, payload), 3600000L));
        assertFalse(activator.register());
        assertFalse(activator.registered);
    }

    @Test
    public void noStatusOrNoPayloadDoesNotRegister() throws Exception {
        JSONObject payload = new JSONObject().put("sign", "AAAA");
        // Status 0 is refused even though the payload carries a "sign" field.
        assertFalse(new StringDecoder(new AppContext(REQUEST, new RegisterParams(0, payload), 0)).register());
        StringDecoder empty = new StringDecoder(new AppContext(REQUEST, new RegisterParams(1, null), 0));
        // A null payload with status 1 must fail without throwing, and must leave registered
        // false.
        assertFalse(empty.register());
        assertFalse(empty.registered);
    }
}
