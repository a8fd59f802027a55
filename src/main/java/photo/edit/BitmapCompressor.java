/*
 * Downscales a bitmap by a whole-number factor based on its larger side compared with 1920 pixels.
 * calculateSampleSize picks the factor, and compress draws the image into a new ARGB_8888 bitmap
 * of the reduced size. It then JPEG-encodes that copy at lower quality until the output fits the
 * size limit or quality reaches 10, and returns the scaled bitmap.
 */
package photo.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

import lang.jvm.internal.Checks;

public final class BitmapCompressor {

    public static final BitmapCompressor instance = new BitmapCompressor();

    /**
     * Integer division truncates, so 4000x3000 gives 4000/1920 = 2, while 3000x2000 gives 1.
     */
    public int calculateSampleSize(int width, int height) {
        int reqWidth = 1920;
        int reqHeight = 1920;
        int inSampleSize = 1;

        if (width >= height && width > reqWidth) {
            inSampleSize = width / reqWidth;
        } else if (width < height && height > reqHeight) {
            inSampleSize = height / reqHeight;
        }

        // Keeping the factor at least 1 means compress never divides by zero.
        if (inSampleSize <= 0) inSampleSize = 1;

        return inSampleSize;
    }

    public Bitmap compress(Bitmap image) {
        Checks.checkNotNullParameter(image, "image");
        int inSampleSize = calculateSampleSize(image.getWidth(), image.getHeight());
        Bitmap result = Bitmap.createBitmap(image.getWidth() / inSampleSize, image.getHeight() / inSampleSize,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The destination rectangle matches the new bitmap's size, so a null source rectangle
        // scales the whole image into it.
        Rect rect = new Rect(0, 0, image.getWidth() / inSampleSize, image.getHeight() / inSampleSize);
        canvas.drawBitmap(image, null, rect, null);
        int maxSize = 1000; // kb

        int options = 100;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        result.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Quality drops by 10 each pass, so from 100 there are at most 9 re-encodes before it
        // stops at 10.
        while (options > 10 && baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            options -= 10;
            result.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return result;
    }
}
