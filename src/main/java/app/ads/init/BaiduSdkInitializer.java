/*
 * Reads the app id from AdConfig, initializes the Baidu mobads SDK with it, and then turns on the
 * SDK's device ID, location, storage and installed-app-list permission flags before reporting
 * success. A null or empty app id ends with onFailure and makes no SDK call. The callback may be
 * null, in which case no result is reported.
 */
package app.ads.init;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.google.common.base.Strings;

import app.camera.ui.StringHelper;

import ads.mediation.loader.Loader;

/**
 * Initializes the Baidu mobads SDK with the configured app id.
 */
public class BaiduSdkInitializer implements Loader {
    static {
        StringHelper.decode("");
    }

    @Override
    @SuppressLint("LongLogTag")
    public void load(
            @NonNull
            final Context context,
            @Nullable
            final Callback2 callback) {
        String appid = AdConfig.getInstance().getAppId();
        // Guava's isNullOrEmpty treats null and "" the same, so both take the failure path.
        if (Strings.isNullOrEmpty(appid)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // 先进行mobads sdk init，再进行权限init
        // mobads sdk初始化
        BDAdConfig sdkAdConfig = new BDAdConfig.Builder()
                // 媒体ID,必须设置
                .setAppsid(appid)
                .build(context);

        sdkAdConfig.init();

        // 允许获取用户的设备型号信息
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        // 允许使用位置信息
        MobadsPermissionSettings.setPermissionLocation(true);
        // 允许读取/写入手机存储
        MobadsPermissionSettings.setPermissionStorage(true);
        // 允许获取安装应用列表
        MobadsPermissionSettings.setPermissionAppList(true);

        // Success is reported as soon as these calls return; nothing here checks a result from
        // init.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
