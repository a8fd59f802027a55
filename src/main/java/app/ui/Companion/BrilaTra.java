package app.ui.Companion;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status and navigation bar styling of one activity; hands on to ImmersionBar. The settings take
 * effect on init.
 */
public final class BrilaTra {

    private final ImmersionBar bar;

    private BrilaTra(Activity activity) {
        this.bar = ImmersionBar.with(activity);
    }

    public static BrilaTra with(Activity activity) {
        return new BrilaTra(activity);
    }

    /**
     * True makes the status bar transparent; a later statusBarColor call sets a colour again.
     */
    public BrilaTra transparent(boolean transparent) {
        if (transparent) {
            bar.transparentStatusBar();
        }
        return this;
    }

    /**
     * colorRes is a colour resource id.
     */
    public BrilaTra statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    /**
     * True gives dark status bar text and icons, for light bar colours.
     */
    public BrilaTra darkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    /**
     * colorRes is a colour resource id.
     */
    public BrilaTra navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public void init() {
        bar.init();
    }

    /**
     * Sizes the given spacer view to the status bar height, so the content below it starts under
     * the status bar. A null view is ignored.
     */
    public static void setStatusBarGap(Activity activity, View gap) {
        if (gap != null) {
            ImmersionBar.setStatusBarView(activity, gap);
        }
    }

    /**
     * True makes the content leave room for the system bars; false lets it draw under them.
     */
    public BrilaTra setFitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }
}
