package app.view.offset;

import android.app.Activity;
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

    public static void makeStatusBarTransparent(Activity activity) {
        app.ui.dialog.AnalyticsTracker.setTransparentStatusBar(activity);
    }

    /** Lays the content out under the status bar. */
    public static void setFullScreenLayout(Activity activity) {
        app.ui.dialog.AnalyticsTracker.setFullScreenLayout(activity, true);
    }
}
