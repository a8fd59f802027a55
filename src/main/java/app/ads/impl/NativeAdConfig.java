/*
 * Supplies the app id required by GdtConfig, computed through StringHelper.transform whenever
 * getAppId is called.
 */
package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import gdt.core.GdtConfig;
import app.camera.ui.StringHelper;

public class NativeAdConfig extends GdtConfig {

    @Override
    @NonNull
    @CheckResult
    public String getAppId() {
        return StringHelper.transform("");
    }
}
