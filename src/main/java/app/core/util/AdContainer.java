package app.core.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

/** Bitmap blurring for placeholders; hands on to utilcode's stack blur. */
public final class AdContainer {

    private AdContainer() {
    }

    /**
     * Returns a blurred copy of src with the given radius in pixels; recycle frees src afterwards.
     */
    public static Bitmap blur(Context context, Bitmap src, int radius, boolean recycle) {
        return ImageUtils.stackBlur(src, radius, recycle);
    }
}
