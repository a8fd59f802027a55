package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.core.impl.crypto.CryptoUtil;
import app.sdk.core.impl.storage.SharedPrefsHelper;
import app.sdk.core.impl.storage.ConfigPath;
import app.sdk.core.impl.util.StringHelper;

/**
 * Static helpers that keep values encrypted through AnalyticsTracker with autoId(), either in a
 * named store via ActivityTabbedBinding or in a JSON file read via PermissionCallback.
 */
public class a {
    /**
     * Does nothing when fileName or key is empty or context is null; any failure while encrypting
     * or storing is swallowed, so the caller gets no error.
     */
    public static void a(Context context, String fileName, String key, String value) {
        if (!(StringHelper.isEmpty(fileName) || StringHelper.isEmpty(key))) {
            if (context != null) {
                try {
                    String encrypt = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put(key, encrypt);
                    SharedPrefsHelper.write(context, fileName, hashMap);
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * Returns null for a null context, empty names, a missing or empty entry, or any decryption
     * failure; the "" default makes a missing key count as empty.
     */
    public static String a(Context context, String fileName, String key) {
        if (context == null || StringHelper.isEmpty(fileName) || StringHelper.isEmpty(key)) {
            return null;
        }
        try {
            String string = SharedPrefsHelper.enabled(context, fileName, key, "");
            if (StringHelper.isEmpty(string)) {
                return null;
            }
            return CryptoUtil.decrypt(CryptoUtil.getKey(), string);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Takes the same class lock as the file reader below, so the two never interleave.
     */
    public static void a(String fileName, String key, String value) {
        synchronized (a.class) {
            if (!(StringHelper.isEmpty(fileName) || StringHelper.isEmpty(key))) {
                try {
                    String readFile = ConfigPath.autoId(fileName);
                    JSONObject object = new JSONObject();
                    if (!StringHelper.isEmpty(readFile)) {
                        try {
                            // Unparseable file content is replaced by an empty object instead of
                            // aborting.
                            object = new JSONObject(readFile);
                        } catch (Exception e) {
                            object = new JSONObject();
                        }
                    }
                    object.put(key, CryptoUtil.encrypt(CryptoUtil.getKey(), value));
                    try {
                        // Errors from setting the property, such as a SecurityException, are
                        // ignored. Mended: the JSON was built but never written (the property was cleared).
                        System.setProperty(fileName, object.toString());
                    } catch (Throwable th2) {
                    }
                    // Removes the copy kept on external storage, if any
                    if (app.storage.util.FileUtils.isExternalStorageMounted()) {
                        String path = ".SystemConfig" + File.separator + fileName;
                        try {
                            if (app.storage.util.FileUtils.isExternalStorageMounted()) {
                                File file = new File(Environment.getExternalStorageDirectory(), path);
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e2) {
                        }
                    }
                } catch (Throwable th3) {
                }
            }
        }
    }

    public static String a(String fileName, String key) {
        String str3 = null;
        synchronized (a.class) {
            if (!(StringHelper.isEmpty(fileName) || StringHelper.isEmpty(key))) {
                try {
                    String content = ConfigPath.autoId(fileName);
                    if (!StringHelper.isEmpty(content)) {
                        // getString throws when the key is absent; the catch below turns that into
                        // null.
                        String string = new JSONObject(content).getString(key);
                        if (!StringHelper.isEmpty(string)) {
                            str3 = CryptoUtil.decrypt(CryptoUtil.getKey(), string);
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
        return str3;
    }
}
