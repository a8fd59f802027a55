package app.main.common;

import android.content.Context;

import app.push.notify.DownloadComponents;

/**
 * Whether the settings offer the update check: only once the app's update flow has been set up
 * (app.update.core.ActivityLauncher.init) and its provider is available.
 */
public final class ActivityRegistrar {

    public static final ActivityRegistrar INSTANCE = new ActivityRegistrar();

    private ActivityRegistrar() {
    }

    public boolean shouldShowUpdate(Context context) {
        return app.update.core.ActivityLauncher.initialized
                && DownloadComponents.getInstance().getProvider().isAvailable(context);
    }
}
