package app.statusbar.config;

import com.gyf.immersionbar.BarHide;

/** Bar-hiding flags for the status bar setup; they hand on to ImmersionBar's BarHide. */
public final class BarVisibility {
    /** Hides the status bar only. */
    public static final BarHide FLAG_HIDE_STATUS_BAR = BarHide.FLAG_HIDE_STATUS_BAR;

    private BarVisibility() {
    }
}
