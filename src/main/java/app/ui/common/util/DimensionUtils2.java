package app.ui.common.util;

import android.content.Context;

/** Sizes in pixels from the context's display density. */
public final class DimensionUtils2 {
    private DimensionUtils2() {
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
