package com.ai.app;

import android.os.Build;
import android.provider.Settings;

import java.util.Collections;
import java.util.List;

import app.cache.strings.AppSdk;
import app.sdk.analytics.AppInfoProvider;

/** What the analytics plugins are told about the app: the Application names this class to their bootstrap. */
public class AppAnalyticsInfo implements AppInfoProvider {
    @Override
    public String getChannel() {
        return AppSdk.getChannel();
    }

    @Override
    public int getVersionCode() {
        return AppSdk.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return AppSdk.getVersionName2();
    }

    @Override
    public String getImei() {
        return null;
    }

    @Override
    public List<String> getPermissions() {
        return Collections.emptyList();
    }

    @Override
    public String getAndroidId() {
        return Settings.Secure.getString(AppSdk.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getPrefix() {
        return "";
    }

    @Override
    public String getSdk() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public boolean isDebug() {
        return AppSdk.isDebug();
    }

    @Override
    public String getAppId() {
        return AppSdk.getAppId();
    }

    @Override
    public String getPackageName() {
        return AppSdk.getContext().getPackageName();
    }
}
