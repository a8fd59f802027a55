package app.camerax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Orientation helpers for photos read from content URIs.
 */
public final class BitmapTransforms {
    /**
     * Reads the EXIF orientation of a photo.
     */
    public static final Orientation PermissionCallback = new Orientation();

    private BitmapTransforms() {
    }

    /**
     * A new bitmap turned clockwise by degrees (negative turns counter-clockwise).
     */
    public static Bitmap rotateImage(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A new bitmap scaled by scaleX and scaleY: -1 mirrors along that axis, 1 keeps it.
     */
    public static Bitmap reverseImage(Bitmap source, int scaleX, int scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static final class Orientation {
        Orientation() {
        }

        /**
         * Degrees the stored pixels must be turned clockwise to stand upright: 0, 90, 180 or 270.
         * A photo without EXIF data, or one that cannot be read, gives 0.
         */
        public final int getMatrix(Context context, Uri uri) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return 0;
                }
                int orientation = new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }
    }
}
