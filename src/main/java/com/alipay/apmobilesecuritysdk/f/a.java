package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sdk.core.impl.hash.AnalyticsTracker;
import app.sdk.core.impl.storage.ActivityTabbedBinding;
import app.sdk.core.impl.storage.PermissionCallback;
import app.sdk.core.impl.util.Companion;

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
        if (!(Companion.isEmpty(fileName) || Companion.isEmpty(key))) {
            if (context != null) {
                try {
                    String encrypt = AnalyticsTracker.encrypt(AnalyticsTracker.autoId(), value);
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put(key, encrypt);
                    ActivityTabbedBinding.putAll(context, fileName, hashMap);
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
        if (context == null || Companion.isEmpty(fileName) || Companion.isEmpty(key)) {
            return null;
        }
        try {
            String string = ActivityTabbedBinding.getString(context, fileName, key, "");
            if (Companion.isEmpty(string)) {
                return null;
            }
            return AnalyticsTracker.decrypt(AnalyticsTracker.autoId(), string);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Takes the same class lock as the file reader below, so the two never interleave.
     */
    public static void a(String fileName, String key, String value) {
        synchronized (a.class) {
            if (!(Companion.isEmpty(fileName) || Companion.isEmpty(key))) {
                try {
                    String readFile = PermissionCallback.readFile(fileName);
                    JSONObject object = new JSONObject();
                    if (Companion.isNotEmpty(readFile)) {
                        try {
                            // Unparseable file content is replaced by an empty object instead of
                            // aborting.
                            object = new JSONObject(readFile);
                        } catch (Exception e) {
                            object = new JSONObject();
                        }
                    }
                    object.put(key, AnalyticsTracker.encrypt(AnalyticsTracker.autoId(), value));
                    object.toString();
                    try {
                        // Errors from clearing the property, such as a SecurityException, are
                        // ignored.
                        System.clearProperty(fileName);
                    } catch (Throwable th2) {
                    }
                    // Removes the copy kept on external storage, if any
                    if (app.sdk.core.impl.storage.AnalyticsTracker.isAvailable()) {
                        String path = ".SystemConfig" + File.separator + fileName;
                        try {
                            if (app.sdk.core.impl.storage.AnalyticsTracker.isAvailable()) {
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
            if (!(Companion.isEmpty(fileName) || Companion.isEmpty(key))) {
                try {
                    String content = PermissionCallback.readFile(fileName);
                    if (!Companion.isEmpty(content)) {
                        // getString throws when the key is absent; the catch below turns that into
                        // null.
                        String string = new JSONObject(content).getString(key);
                        if (!Companion.isEmpty(string)) {
                            str3 = AnalyticsTracker.decrypt(AnalyticsTracker.autoId(), string);
                        }
                    }
                } catch (Throwable th) {
                }
            }
        }
        return str3;
    }
}
