/*
 * Supplies the app id for AppIdProvider, computed through StringHelper.transform on every getAppId
 * call rather than stored.
 */
package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import ks.ads.init.AppIdProvider;
import app.camera.ui.StringHelper;

public class RewardAdConfig extends AppIdProvider {

    @Override
    @NonNull
    @CheckResult
    public String getAppId() {
        return StringHelper.transform("");
    }
}
