/*
 * Gives LoaderRegistry its name, produced by StringHelper.transform on each getName call;
 * everything else comes from the base class.
 */
package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import ads.mediation.loader.LoaderRegistry;
import app.camera.ui.StringHelper;

/**
 * 广告配置
 */
public class InterstitialAdConfig extends LoaderRegistry {

    @Override
    @NonNull
    @CheckResult
    public String getName() {
        return StringHelper.transform("");
    }
}
