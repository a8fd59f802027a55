package common.ui.status;

import android.content.Context;

/**
 * Status bar measurements.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Height in pixels from the system dimen, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
