package app.common.util.ext;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density.
 */
public final class DimensionsKt {
    private DimensionsKt() {
    }

    /**
     * Rounds to the nearest pixel; 8dp at density 2.75 gives 22.
     */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
