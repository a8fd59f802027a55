// Stand-in for androidx.camera.core.ImageCaptureException of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * A still capture that failed.
 */
public class ImageCaptureException extends Exception {
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
