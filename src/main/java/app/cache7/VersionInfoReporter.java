package app.cache7;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import app.cache.strings.AppSdk;
import app.settings.core.SettingsManager;
import app.device.check.PercentageGate;

public final class VersionInfoReporter implements SettingsManager.ActionCallback {

    @Override
    @SuppressLint("LongLogTag")
    public final void onResult(Bundle bundle, Context context) {
        if (bundle == null) return;
        // Reporting stops here unless the percentage gate, called with 1, passes.
        if (!PercentageGate.isInPercentage(AppSdk.getContext(), 1)) return;
        String protocolVersion = "1.7.2";
        bundle.putString("CV_s", protocolVersion);
        bundle.putInt("CS_AC_l", CacheDb.INSTANCE.getActiveCount());
        String[] files = AssetLoader.INSTANCE.dirFor(AppSdk.getContext()).list();
        // A null listing counts as zero files.
        int fileCount = files != null ? files.length : 0;
        bundle.putInt("CS_FC_l", fileCount);
    }
}
