package app.system.statusbar;

import android.app.Activity;
import android.content.Context;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Window status-bar setup of one activity; hands on to ImmersionBar. Settings are collected and
 * take effect together in {@link #applyWindow()}.
 */
public final class BrilaTra {

    private final ImmersionBar bar;

    private BrilaTra(ImmersionBar bar) {
        this.bar = bar;
    }

    public static BrilaTra getWindowBinder(Activity activity) {
        return new BrilaTra(ImmersionBar.with(activity));
    }

    /** Height of the system status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    public BrilaTra addWindowFlags(BarHide flags) {
        bar.hideBar(flags);
        return this;
    }

    /** A light status bar draws dark icons and text. */
    public BrilaTra setLightStatusBar(boolean light) {
        bar.statusBarDarkFont(light);
        return this;
    }

    public void applyWindow() {
        bar.init();
    }
}
