package app.bar.config;

import com.gyf.immersionbar.BarHide;

/** Bar-hiding flags for the status bar setup; they hand on to ImmersionBar's BarHide. */
public final class PermissionCallback {
    /** Hides both the status bar and the navigation bar. */
    public static final BarHide FLAG_HIDE_BAR = BarHide.FLAG_HIDE_BAR;

    private PermissionCallback() {
    }
}
