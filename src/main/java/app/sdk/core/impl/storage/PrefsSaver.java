/*
 * Encrypts one value with the shared key and writes it to a named preferences file; empty names or
 * a null context do nothing, and errors are swallowed.
 */
package app.sdk.core.impl.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.impl.crypto.CryptoUtil;
import app.sdk.core.impl.util.StringHelper;

public final class PrefsSaver {

    public static synchronized void saveEncrypted(Context context, String fileName, String key, String keyName) {
        if (StringHelper.isEmpty(fileName)
                || StringHelper.isEmpty(key)
                || context == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            // The encrypted value is keyName, stored under the preference name key.
            map.put(key, CryptoUtil.encrypt(CryptoUtil.getKey(), keyName));
            SharedPrefsHelper.write(context, fileName, map);
        } catch (Throwable ignore) {
        }
    }


}
