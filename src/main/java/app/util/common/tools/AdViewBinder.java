package app.util.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding and rotation.
 */
public final class AdViewBinder {
    private AdViewBinder() {
    }

    /**
     * Decodes the stream and closes it. Returns null when the data is not an image.
     */
    public static Bitmap decodeStream(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Rotates by degrees around (px, py). A zero angle hands back the source itself; otherwise the
     * source is recycled when recycle is true and a new bitmap was made.
     */
    public static Bitmap transform(Bitmap source, float degrees, float px, float py, boolean recycle) {
        if (source == null || degrees % 360f == 0f) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (recycle && rotated != source) {
            source.recycle();
        }
        return rotated;
    }
}
