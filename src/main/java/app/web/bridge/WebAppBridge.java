/*
 * Gives JavaScript in a WebView three calls: a rate-limited clear of web data run on a worker
 * thread, a JSON summary of device and app details, and a check for whether a named package is
 * installed. getInfo reads a delimited string of name-value pairs from RequestSigner, splits it
 * into a map with parseParams, and copies the device id and each non-empty value into a JSON
 * object under fixed keys. lastCleanTime is the only state shared between calls, and only
 * cacheClean reads and writes it.
 */
package app.web.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

import org.json.JSONObject;

import app.camera.ui.StringHelper;

import app.device.check.PackageInfoCache;
import app.device.check.RequestSigner;
import app.threading.ThreadManager;
import app.tortelio.WebUtils;

/**
 * App internal bridge for web view.
 */
public class WebAppBridge {

    /**
     * Zero means no clean has run yet, so the first call always passes the one-minute check.
     */
    public long lastCleanTime = 0;
    public Context context;

    public WebAppBridge(Context context) {
        this.context = context;
    }

    public static Context getContext(WebAppBridge bridge) {
        return bridge.context;
    }

    @JavascriptInterface
    public void cacheClean() {
        if (context != null) {
            long now = System.currentTimeMillis();
            long diff = now - lastCleanTime;
            //时间差小于1分钟，忽略这次cache clean
            if (diff >= 0 && diff  < 60000) {
                return;
            }
            // The time is stored before the work is submitted, so a second call within a minute is
            // dropped even while the first clean is still running.
            lastCleanTime = now;
            ThreadManager.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    WebUtils.clearWebData(WebAppBridge.getContext(WebAppBridge.this).getApplicationContext());
                }
            });
        }
    }

    @SuppressLint("LongLogTag")
    @JavascriptInterface
    public String getInfo() {
        final String deviceId = RequestSigner.getInstance().getDeviceId(context);
        final String pairsInfo = RequestSigner.getInstance().getPairsInfo(context);
        // An empty pair string returns an empty string even when a device id is present.
        if (TextUtils.isEmpty(pairsInfo)) {
            return "";
        }
        final HashMap<String, String> formattedPairs = parseParams(pairsInfo);
        try {
            final String pkgId = formattedPairs.get(StringHelper.transform(""));
            final String sysVersion = formattedPairs.get(StringHelper.transform(""));
            final String manufacturer = formattedPairs.get(StringHelper.transform(""));
            final String model = formattedPairs.get(StringHelper.transform(""));
            final String screenSize = formattedPairs.get(StringHelper.transform(""));
            final String revisionId = formattedPairs.get(StringHelper.transform(""));
            final String orientation = formattedPairs.get(StringHelper.transform(""));
            final String widthPx = formattedPairs.get(StringHelper.transform(""));
            final String resolution = formattedPairs.get(StringHelper.transform(""));
            final String region = formattedPairs.get(StringHelper.transform(""));
            final String iccid = formattedPairs.get(StringHelper.transform(""));
            final String language = formattedPairs.get(StringHelper.transform(""));
            final String carrier = formattedPairs.get(StringHelper.transform(""));
            final String connType = formattedPairs.get(StringHelper.transform(""));
            // Keys whose values are missing or empty are left out, so the page must handle absent
            // fields.
            final JSONObject infoJsonObj = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                infoJsonObj.put(StringHelper.transform(""), deviceId);
            }
            if (!TextUtils.isEmpty(pkgId)) {
                infoJsonObj.put(StringHelper.transform(""), pkgId);
            }
            if (!TextUtils.isEmpty(sysVersion)) {
                infoJsonObj.put(StringHelper.transform(""), sysVersion);
            }
            if (!TextUtils.isEmpty(manufacturer)) {
                infoJsonObj.put(StringHelper.transform(""), manufacturer);
            }
            if (!TextUtils.isEmpty(model)) {
                infoJsonObj.put(StringHelper.transform(""), model);
            }
            if (!TextUtils.isEmpty(screenSize)) {
                infoJsonObj.put(StringHelper.transform(""), screenSize);
            }
            if (!TextUtils.isEmpty(revisionId)) {
                infoJsonObj.put(StringHelper.transform(""), revisionId);
            }
            if (!TextUtils.isEmpty(orientation)) {
                infoJsonObj.put(StringHelper.transform(""), orientation);
            }
            if (!TextUtils.isEmpty(widthPx)) {
                infoJsonObj.put(StringHelper.transform(""), widthPx);
            }
            if (!TextUtils.isEmpty(resolution)) {
                infoJsonObj.put(StringHelper.transform(""), resolution);
            }
            if (!TextUtils.isEmpty(region)) {
                infoJsonObj.put(StringHelper.transform(""), region);
            }
            if (!TextUtils.isEmpty(iccid)) {
                infoJsonObj.put(StringHelper.transform(""), iccid);
            }
            if (!TextUtils.isEmpty(language)) {
                infoJsonObj.put(StringHelper.transform(""), language);
            }
            if (!TextUtils.isEmpty(carrier)) {
                infoJsonObj.put(StringHelper.transform(""), carrier);
            }
            if (!TextUtils.isEmpty(connType)) {
                infoJsonObj.put(StringHelper.transform(""), connType);
            }
            final String infoData = infoJsonObj.toString();
            return infoData;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("LongLogTag")
    public final HashMap<String, String> parseParams(final String pairsInfo) {
        final HashMap<String, String> pairsList = new HashMap<>();
        String regexStr = StringHelper.transform("");
        String[] pairs = pairsInfo.split(regexStr);
        if (pairs == null) {
            return pairsList;
        }
        for (String pair : pairs) {
            regexStr = StringHelper.transform("");
            String[] nv = pair.split(regexStr);
            if (nv == null || nv.length != 2) {
                continue;
            }
            pairsList.put(nv[0], nv[1]);
        }
        return pairsList;
    }

    @JavascriptInterface
    public boolean isPackageInstalled(String packageName) {
        // A null or empty name returns false without a lookup.
        if (!TextUtils.isEmpty(packageName)) {
            return PackageInfoCache.isInstalled(context.getApplicationContext(), packageName);
        }
        return false;
    }
}
