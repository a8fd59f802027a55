/*
 * Initializes the TTAdSdk ads SDK as a Loader. It takes the app id from AdsProvider and reads a
 * boolean from PolicyManager to pick one of two configuration builds. It records the outcome of
 * the SDK's init through EventLogger together with the start time. The caller's callback gets
 * onFailure only when the app id is null or empty; otherwise it gets onSuccess once init has been
 * requested, whatever the SDK later reports.
 */
package app.ads.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.common.base.Strings;

import app.camera.ui.StringHelper;

import ads.mediation.loader.Loader;
import app.policy.PolicyManager;
import app.device.check.PackageHelper;
import app.bundle.params.EventLogger;
import app.cache.strings.AppSdk;

public class AdsSdkInitializer implements Loader {

    static {

        StringHelper.transform("");
    }

    @Override
    @SuppressLint("LongLogTag")
    public void load(@NonNull Context context, @Nullable Callback2 callback) {

        String appId = AdsProvider.getInstance().getName();

        // With no id the method returns before touching the SDK, so neither init nor any event
        // logging happens.
        if (Strings.isNullOrEmpty(appId)) {

            if (callback != null) callback.onFailure();

            return;
        }

        // The policy key is a transformed string; true selects the first configuration, and false
        // selects the second.
        boolean initAds = PolicyManager.getInstance(context).getBoolean(StringHelper.transform(""));

        // This is read once before init, so both SDK callbacks log against the same start time. It
        // comes from the monotonic elapsed clock, which wall-clock changes do not shift.
        final long startTime = SystemClock.elapsedRealtime();

        if (initAds) {

            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(PackageHelper.getAppName(AppSdk.getContext()))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .supportMultiProcess(false)
                    .build(), new TTAdSdk.InitCallback() {

                @Override
                public void success() {
                    EventLogger.logEvent("", "", startTime, StringHelper.transform(""), Boolean.toString(true));
                }

                @Override
                public void fail(int code, String msg) {
                    // The failure detail joins the SDK's error code and message with a transformed
                    // string between them.
                    EventLogger.logFailure("", "", startTime, StringHelper.transform(""), Boolean.toString(false), code + StringHelper.transform("") + msg);
                }
            });

        } else {

            // Only this configuration sets the network types for direct downloads.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(PackageHelper.getAppName(AppSdk.getContext()))
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(false)
                    .directDownloadNetworkType(4, 3, 5, 1, 2, 6)
                    .supportMultiProcess(false)
                    .build(), new TTAdSdk.InitCallback() {

                @Override
                public void success() {
                    EventLogger.logEvent("", "", startTime, StringHelper.transform(""), Boolean.toString(true));
                }

                @Override
                public void fail(int code, String msg) {
                    EventLogger.logFailure("", "", startTime, StringHelper.transform(""), Boolean.toString(false), code + StringHelper.transform("") + msg);
                }
            });
        }

        // This runs after TTAdSdk.init returns rather than inside its success callback, so the
        // caller sees onSuccess even if the SDK later calls fail.
        if (callback != null) callback.onSuccess();
    }
}
