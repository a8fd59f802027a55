/*
 * Gives LoaderProvider its provider name, produced by StringHelper.transform each time it is
 * asked; nothing else is overridden.
 */
package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import ads.mediation.registry.LoaderProvider;
import app.camera.ui.StringHelper;

public class FullscreenAdConfig extends LoaderProvider {

    @Override
    @NonNull
    @CheckResult
    public String getProviderName() {
        return StringHelper.transform("");
    }
}
