/*
 * Supplies the provider name for AdsProvider, computed by StringHelper.transform on every getName
 * call.
 */
package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.ads.provider.AdsProvider;
import app.camera.ui.StringHelper;

public class AdContainer extends AdsProvider {

    @Override
    @NonNull
    @CheckResult
    public String getName() {
        return StringHelper.transform("");
    }
}
