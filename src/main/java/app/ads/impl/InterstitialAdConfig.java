package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.base.ads.named.NamedAdConfig;
import app.camera.ui.StringHelper;

/**
 * 广告配置
 */
public class InterstitialAdConfig extends NamedAdConfig {

    @Override
    @NonNull
    @CheckResult
    public String getName() {
        return StringHelper.transform("");
    }
}
