// Stand-in for the update check switch of the outside in-app update library, which cannot be had.
package app.main.common;

import android.content.Context;

/**
 * Whether the settings offer the update check. Without the update library there is nothing to
 * check, so it is not offered.
 */
public final class ActivityRegistrar {

    public static final ActivityRegistrar INSTANCE = new ActivityRegistrar();

    private ActivityRegistrar() {
    }

    public boolean shouldShowUpdate(Context context) {
        return false;
    }
}
