// Stand-in for update.core.notify.ActivityLauncher (update engine, not served): whether the engine's update screen is up.
package update.core.notify;

import app.push.notify.DownloadComponents;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** True while an update dialog of the engine is on screen (DownloadComponents' downloads). */
    public static boolean isActive() {
        return DownloadComponents.get().downloads().isActive();
    }
}
