// Stand-in for the entry of the outside in-app update library, which cannot be had.
package app.update;

import android.content.Context;

/**
 * Checks for a new app version. Without the library there is never one, so the check does
 * nothing.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void checkUpdate(Context context) {
    }
}
