// Stand-in for androidx.camera.core.ImageCapture of CameraX (androidx.camera), which is not served here; no camera device is present:
// a capture writes a plain picture of one colour, of the bound preview's size, to the output it is given and reports it saved.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Still capture. With no camera device a capture is a plain grey JPEG of the bound preview's size (1 by 1 without
 * one), inserted into the MediaStore collection of the output options; a failed write ends in onError.
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final int flashMode;

    ImageCapture(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    /** The preview bound with this capture (ProcessCameraProvider.bindToLifecycle), whose size a picture takes. */
    public Preview preview;

    public void takePicture(OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        android.util.Size size = preview == null || preview.getSurfaceProvider() == null ? null : preview.getSurfaceProvider().getSize();
        Bitmap picture = Bitmap.createBitmap(size == null ? 1 : Math.max(size.getWidth(), 1),
                size == null ? 1 : Math.max(size.getHeight(), 1), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        Uri uri = null;
        try {
            uri = options.contentResolver.insert(options.saveCollection, options.contentValues);
            try (OutputStream out = options.contentResolver.openOutputStream(uri)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            final ImageCaptureException error = new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, String.valueOf(e), e);
            executor.execute(() -> callback.onError(error));
            return;
        }
        final Uri saved = uri;
        executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class OutputFileOptions {
        final ContentResolver contentResolver;
        final Uri saveCollection;
        final ContentValues contentValues;

        OutputFileOptions(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
            this.contentResolver = contentResolver;
            this.saveCollection = saveCollection;
            this.contentValues = contentValues;
        }

        public static final class Builder {
            private final ContentResolver contentResolver;
            private final Uri saveCollection;
            private final ContentValues contentValues;

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(contentResolver, saveCollection, contentValues);
            }
        }
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode);
        }
    }
}
