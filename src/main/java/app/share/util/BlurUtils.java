package app.share.util;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.util.AdContainer;

/** Blurred copies of the share card's cover; hands on to the app's blur. */
public final class BlurUtils {
    private BlurUtils() {
    }

    public static Bitmap blur(Context context, Bitmap src, int radius, boolean recycle) {
        return AdContainer.blur(context, src, radius, recycle);
    }
}
