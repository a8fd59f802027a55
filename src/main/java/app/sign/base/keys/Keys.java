package app.sign.base.keys;

/**
 * What RequestSigner hands to every sign and verify call next to the content: the signature
 * algorithm of the RSA keys the callers pass.
 */
public final class Keys {
    public static final String KEY = "SHA256withRSA";

    private Keys() {
    }
}
