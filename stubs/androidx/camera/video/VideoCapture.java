// Stand-in for androidx.camera.video.VideoCapture of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

import androidx.camera.core.UseCase;

/**
 * Video capture into an output such as a Recorder.
 */
public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>(output);
    }

    public T getOutput() {
        return output;
    }
}
