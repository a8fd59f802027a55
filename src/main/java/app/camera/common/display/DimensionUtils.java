package app.camera.common.display;

import android.content.Context;

/**
 * dp to whole pixels; hands on to app.feed.util.app.DimensionUtils.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dp(Context context, float dp) {
        return app.feed.util.app.DimensionUtils.dpToPxInt(context, dp);
    }
}
