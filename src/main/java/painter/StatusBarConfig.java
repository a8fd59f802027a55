package painter;

import android.app.Activity;

import androidx.annotation.ColorRes;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar setup of one activity; hands on to ImmersionBar. Each setter passes its value on at
 * once, so a later call wins over an earlier one; nothing shows until {@link #apply()}.
 * Colours are colour resource ids.
 */
public final class StatusBarConfig {

    private final ImmersionBar bar;

    private StatusBarConfig(Activity activity) {
        this.bar = ImmersionBar.with(activity);
    }

    public static StatusBarConfig from(Activity activity) {
        return new StatusBarConfig(activity);
    }

    public static StatusBarConfig of(Activity activity) {
        return from(activity);
    }

    public static StatusBarConfig get(Activity activity) {
        return from(activity);
    }

    public static StatusBarConfig with(Activity activity) {
        return from(activity);
    }

    /** Colour of the status bar. */
    public StatusBarConfig setStatusBarColor(@ColorRes int color) {
        bar.statusBarColor(color);
        return this;
    }

    public StatusBarConfig setBackgroundColor(@ColorRes int color) {
        return setStatusBarColor(color);
    }

    public StatusBarConfig setBackgroundRes(@ColorRes int color) {
        return setStatusBarColor(color);
    }

    public StatusBarConfig setColor(@ColorRes int color) {
        return setStatusBarColor(color);
    }

    /** Colour of the bar above the screen's title, that is the status bar. */
    public StatusBarConfig setTitle(@ColorRes int color) {
        return setStatusBarColor(color);
    }

    /** A light status bar draws dark icons and text. */
    public StatusBarConfig setLightStatusBar(boolean light) {
        bar.statusBarDarkFont(light);
        return this;
    }

    public StatusBarConfig setLightMode(boolean light) {
        return setLightStatusBar(light);
    }

    /** Dark mode in ImmersionBar's sense: dark icons and text on the status bar. */
    public StatusBarConfig setDarkMode(boolean dark) {
        return setLightStatusBar(dark);
    }

    public StatusBarConfig setDarkText(boolean dark) {
        return setLightStatusBar(dark);
    }

    /**
     * Colour of the status bar's icons and text, where the system lets it be chosen (Flyme);
     * elsewhere only light or dark applies.
     */
    public StatusBarConfig setIconColor(@ColorRes int color) {
        bar.flymeOSStatusBarFontColor(color);
        return this;
    }

    public StatusBarConfig setTextColor(@ColorRes int color) {
        return setIconColor(color);
    }

    public StatusBarConfig setTintRes(@ColorRes int color) {
        return setIconColor(color);
    }

    /** Which system bars to hide (or show again). */
    public StatusBarConfig addFlags(BarHide flags) {
        bar.hideBar(flags);
        return this;
    }

    public StatusBarConfig setFlag(BarHide flags) {
        return addFlags(flags);
    }

    /** Shows or hides the status bar. */
    public StatusBarConfig setVisible(boolean visible) {
        return addFlags(visible ? BarHide.FLAG_SHOW_BAR : BarHide.FLAG_HIDE_STATUS_BAR);
    }

    /** A transparent status bar lets the content show beneath it; false keeps the colour set. */
    public StatusBarConfig setTransparent(boolean transparent) {
        if (transparent) {
            bar.transparentStatusBar();
        }
        return this;
    }

    /** Lays the content out beneath the navigation bar too. */
    public StatusBarConfig setFullScreen(boolean fullScreen) {
        bar.fullScreen(fullScreen);
        return this;
    }

    /** Dark icons and text on the status bar, as setDarkMode. */
    public StatusBarConfig setDarkStatusBar(boolean dark) {
        return setLightStatusBar(dark);
    }

    /** Colour of the navigation bar. */
    public StatusBarConfig setNavigationBarColor(@ColorRes int color) {
        bar.navigationBarColor(color);
        return this;
    }

    /** Puts the settings into effect. */
    public void apply() {
        bar.init();
    }

    public void commit() {
        apply();
    }

    /** Puts the settings into effect again, e.g. after the window changed. */
    public void refresh() {
        apply();
    }
}
