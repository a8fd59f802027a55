package app.utils.common.helper;

import android.content.res.Resources;

/**
 * Screen size used to lay out photo grids.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    /**
     * Width of the display in pixels.
     */
    public static int baseInfoSupplier() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
