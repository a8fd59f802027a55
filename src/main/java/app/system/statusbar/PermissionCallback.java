package app.system.statusbar;

import com.gyf.immersionbar.BarHide;

/** Bar-hiding flags for {@link BrilaTra#addWindowFlags}; they hand on to ImmersionBar's BarHide. */
public final class PermissionCallback {
    /** Hides the status bar only. */
    public static final BarHide FLAG_HIDE_STATUS_BAR = BarHide.FLAG_HIDE_STATUS_BAR;

    private PermissionCallback() {
    }
}
