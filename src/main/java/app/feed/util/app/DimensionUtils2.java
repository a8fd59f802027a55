package app.feed.util.app;

import android.content.Context;

/**
 * Screen size in pixels from the context's display metrics.
 */
public final class DimensionUtils2 {
    private DimensionUtils2() {
    }

    public static float screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
