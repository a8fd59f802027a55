/*
 * Converts a string to the lowercase hex SHA-1 digest of its UTF-8 bytes, returning null for empty
 * input or any hashing failure.
 */
package app.cache.hash;

import java.security.MessageDigest;

import app.util.core.ClassUtils;

public final class Sha1Hasher {

    public static String sha1(String text) {
        try {
            if (ClassUtils.isEmpty(text)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] data = text.getBytes("UTF-8");
            digest.update(data);
            byte[] hash = digest.digest();
            
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Each byte becomes two hex digits, so the 20-byte digest gives 40 characters; for
                // example 0x0a is padded to "0a".
                hex.append(String.format("%02x", hash[i]));
            }
            text = hex.toString();
        } catch (Exception ex) {
            text = null;
        }
        return text;
    }
}
