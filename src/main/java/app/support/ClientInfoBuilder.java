/*
 * Fills a JSON object supplied by the caller with details of this install and device. These are
 * the stored client and channel ids, package name, version code, build model, locale name and raw
 * time-zone offset. Values come from the global application context, so it must exist before
 * putClientInfo runs. A JSONException from put propagates to the caller.
 */
package app.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ai.app.CameraApp;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.check.PackageInfoCache;
import app.util.locale.LocaleHelper;
import app.cache.ipc.PrefsNames;

/**
 * ClientInfo构建类。
 */
public class ClientInfoBuilder {

    public static void putClientInfo(JSONObject jsonObject) throws JSONException {
        Context context = CameraApp.getGlobalContext();
        String packageName = context.getPackageName();
        // A null id becomes an empty string, so the key is always written; the getter is called
        // twice.
        jsonObject.put("clientId", PrefsNames.getClientId(context) != null ? PrefsNames.getClientId(context) : "");
        // pid here and versionName below are fixed literals, not read from the package.
        jsonObject.put("pid", "36421");
        jsonObject.put("channelId", PrefsNames.getPrefsName(context) != null ? PrefsNames.getPrefsName(context) : "");
        jsonObject.put("versionCode", PackageInfoCache.getVersionCode(context, packageName));
        jsonObject.put("versionName", "1.0.2.101.1001");
        jsonObject.put("model", Build.MODEL);
        // 设置当前language
        jsonObject.put("locale", getLocaleName() != null ? getLocaleName() : "");
        jsonObject.put("packageName", packageName);
        // Offset from UTC in milliseconds without daylight saving, e.g. 28800000 for UTC+8.
        jsonObject.put("localZone", TimeZone.getDefault().getRawOffset());
    }

    public static String getLocaleName() {
        Locale locale = LocaleHelper.getLocale();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // e.g. language "zh" with country "CN" gives "zh_CN"; an empty country gives just "zh".
        String localeName = TextUtils.isEmpty(country) ? language : language + "_" + country;
        return localeName;
    }
}
