package app.feed.util.app;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversions with the context's display metrics.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        return Math.round(dp(context, dp));
    }

    public static float sp(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
