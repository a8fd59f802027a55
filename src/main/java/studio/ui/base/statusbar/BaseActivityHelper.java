package studio.ui.base.statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Status-bar setup of the tab host and its pages; hands on to ImmersionBar. */
public final class BaseActivityHelper {

    private BaseActivityHelper() {
    }

    /** Makes the status bar transparent so pages draw under it and pad themselves. */
    public static void applyStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /** Light bar: dark icons and text. */
    public static void setLightStatusBar(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }

    /** Dark bar: light icons and text. */
    public static void setDarkStatusBar(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
    }
}
