package app.camerax;

import android.content.Context;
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
