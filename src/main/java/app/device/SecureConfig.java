package app.device;

import app.camera.ui.StringHelper;
import app.device.check.CryptoHelper;

/** The body encryption of a request that names a key: DES under that key; getTag names it in the header. */
public final class SecureConfig {
    private final String key;

    private SecureConfig(String key) {
        this.key = key;
    }

    public static SecureConfig forKey(String key) {
        return new SecureConfig(key);
    }

    public static String getTag() {
        return StringHelper.transform("");
    }

    public byte[] encrypt(byte[] body) {
        return CryptoHelper.desEncrypt(body, key);
    }
}
