package ks.ads.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import app.camera.ui.StringDecoder;

import ads.mediation.loader.Loader;
import app.settings.core.SettingsManager;
import app.startup.tasks.DebugUtils;

/**
 * KsAdSDK initializer implementation.
 */
public class KsSdkInitializer implements Loader
{
    static
    {
        StringDecoder.transform("");
    }

    /**
     * Initializes the KsAdSDK with the provided app id.
     *
     * @param context  Application's context.
     * @param callback Callback handler to call when initialization is completed (successfully or with
     *                 failure)
     */
    @Override
    @SuppressLint("LongLogTag")
    public void load(@NonNull final Context context, @Nullable final Callback2 callback)
    {
        final String appId = AppIdProvider.getInstance().getAppId();
        if (Strings.isNullOrEmpty(appId))
        {
            if (callback != null) callback.onFailure();
            return;
        }


        KsAdSDK.init(
                context, new SdkConfig.Builder()
                        .appId(appId)
                        .appName(SettingsManager.getInstance().getAppName())
                        .showNotification(true) // 是否显示下载通知
                        .debug(false) // 是否开启sdk调试模式
                        .build());
        KsAdSDK.setPersonalRecommend(true); // 开启个性化推荐
        KsAdSDK.setProgrammaticRecommend(true); // 开启程序化推荐

        DebugUtils.setDebugEnabled(true);

        // SDK init completed. Send a complete broadcast
       context.sendBroadcast(new Intent( StringDecoder.transform("")));
        if (callback != null) callback.onSuccess();
    }
}
