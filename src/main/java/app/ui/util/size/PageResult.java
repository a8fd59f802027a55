package app.ui.util.size;

import android.content.res.Resources;

/**
 * Converts dp to whole pixels with the display density.
 */
public final class PageResult {
    private PageResult() {
    }

    /**
     * Rounds to the nearest pixel; 50dp at density 3 gives 150.
     */
    public static int total(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
