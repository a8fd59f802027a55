/*
 * Supplies the app id for AdConfig as a fixed literal, not passed through StringHelper.
 */
package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.ads.init.AdConfig;

/**
 * 广告配置
 */
public class BannerAdConfig extends AdConfig {

    @Override
    @NonNull
    @CheckResult
    public String getAppId() {
        return "";
    }
}
