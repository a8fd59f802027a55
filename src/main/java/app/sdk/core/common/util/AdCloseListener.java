/*
 * Turns a Base64 string into a Drawable scaled for the device screen, and closes streams while
 * swallowing any error. loadDrawable without a density assumes the image was made at 480 dpi, and
 * every failure yields null instead of an exception.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

import app.net.crypto.Base642;

public class AdCloseListener {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static Drawable loadDrawable(String encoded, Context context) {
        return loadDrawable(encoded, context, 480);
    }

    // Decodes a Base64 image; a non-positive density falls back to 240 dpi.
    public static Drawable loadDrawable(String encoded, Context context, int density) {
        BitmapDrawable bitmapDrawable = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(Base642.decode(encoded));
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (density <= 0) {
                density = 240;
            }
            // BitmapFactory scales by inTargetDensity divided by inDensity, so a 480 dpi source on
            // a 240 dpi screen decodes at half width and height.
            options.inDensity = density;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            bitmapDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(byteArrayInputStream, null, options));
        } catch (Throwable ignored) {
        } finally {
            // Runs on success and failure alike; a null stream, left when decoding the string
            // threw, is skipped.
            closeQuietly(byteArrayInputStream);
        }
        return bitmapDrawable;
    }
}
