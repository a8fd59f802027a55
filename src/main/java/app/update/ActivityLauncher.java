package app.update;

import android.content.Context;

/**
 * Entry of the app's update flow from the settings: checks the back-end's update info, which
 * leads to the update prompt when a newer version is there.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void checkUpdate(Context context) {
        app.update.core.ActivityLauncher.launch(context);
    }
}
