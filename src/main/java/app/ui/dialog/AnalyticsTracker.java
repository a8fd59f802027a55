package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/** Status-bar helpers for notched screens; hand on to utilcode's BarUtils and the decor view. */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void setTransparentStatusBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /** true draws dark status-bar text and icons. */
    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        BarUtils.setStatusBarLightMode(activity, dark);
    }

    /** Lets the content lay out under the status bar (true) or below it (false). */
    public static void setFullScreenLayout(Activity activity, boolean fullScreen) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(fullScreen ? visibility | flags : visibility & ~flags);
    }
}
