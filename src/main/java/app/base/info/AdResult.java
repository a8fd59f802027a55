package app.base.info;

import android.app.Application;

import app.cache.strings.AppSdk;

/** The running application, for the wallpaper API's device fields. */
public final class AdResult {
    private AdResult() {
    }

    public static Application application() {
        return AppSdk.getApplication();
    }
}
