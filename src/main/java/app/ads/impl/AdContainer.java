package app.ads.impl;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.base.ads.container.ContainerProvider;
import app.camera.ui.StringHelper;

public class AdContainer extends ContainerProvider {

    @Override
    @NonNull
    @CheckResult
    public String getName() {
        return StringHelper.transform("");
    }
}
