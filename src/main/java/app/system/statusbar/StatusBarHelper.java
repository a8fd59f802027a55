package app.system.statusbar;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Status-bar styling of one activity; hands on to ImmersionBar, applied by {@link #apply()}. */
public final class StatusBarHelper {

    private final ImmersionBar bar;

    private StatusBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(ImmersionBar.with(activity));
    }

    /** true draws dark status-bar icons, false light ones. */
    public StatusBarHelper darkIcon(boolean dark) {
        bar.statusBarDarkFont(dark);
        return this;
    }

    public void apply() {
        bar.init();
    }
}
