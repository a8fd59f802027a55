package app.device.check;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.net.crypto.Base642;

/** DES (ECB, PKCS5 padding) under a key's UTF-8 bytes; null when the key or cipher fails. Base64 of bytes ("" for null). */
public final class CryptoHelper {
    private CryptoHelper() {
    }

    public static byte[] desEncrypt(String text, String key) {
        return desEncrypt(text.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] desEncrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toBase64(byte[] data) {
        return data == null ? "" : Base642.encode(data);
    }
}
