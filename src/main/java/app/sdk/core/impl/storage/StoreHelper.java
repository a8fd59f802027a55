/*
 * Keeps encrypted strings in private preferences files. Values are encrypted with the shared key
 * before SharedPrefsHelper writes them and decrypted after it reads them. Both methods lock on the
 * class, so a read cannot interleave with a write on another thread.
 */
package app.sdk.core.impl.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.impl.crypto.CryptoUtil;
import app.sdk.core.impl.util.StringHelper;

public class StoreHelper {

    public static void write(Context context, String fileName, String key, String value) {
        synchronized (StoreHelper.class) {
            if (StringHelper.isEmpty(fileName)
                    || StringHelper.isEmpty(key)
                    || context == null) {
                // Invalid input leaves the file untouched and reports nothing.
                return;
            }
            try {
                Map<String, String> map = new HashMap<>();
                String cipher = CryptoUtil.getKey();
                String cipherV = CryptoUtil.encrypt(cipher, value);

                map.put(key, cipherV);
                SharedPrefsHelper.write(context, fileName, map);
            } catch (Throwable ignore) {
            }
        }
    }

    public static String read(Context context, String fileName, String key) {
        synchronized (StoreHelper.class) {
            if (context == null || StringHelper.isEmpty(fileName) || StringHelper.isEmpty(key)) {
                return null;
            }
            try {
                // With an empty default, a missing key returns null without calling decrypt.
                String value = SharedPrefsHelper.enabled(context, fileName, key, "");
                if (!StringHelper.isEmpty(value)) {
                    String cipher = CryptoUtil.getKey();
                    return CryptoUtil.decrypt(cipher, value);
                }
            } catch (Throwable t) {
            }
            // Null also covers any read or decryption failure, so callers cannot tell a missing
            // value from a corrupt one.
            return null;
        }
    }
}
