package app.view.offset;

import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

/** Status-bar offsets for padding content; hands on to ImmersionBar. */
public final class OffsetHelper {

    private OffsetHelper() {
    }

    /** Height of the system status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }
}
