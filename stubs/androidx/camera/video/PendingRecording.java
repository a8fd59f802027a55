// Stand-in for androidx.camera.video.PendingRecording of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/**
 * A recording set up but not started. With no camera device, starting it reports Start and then a
 * Finalize with an error and no output.
 */
public final class PendingRecording {
    private final MediaStoreOutputOptions options;
    private boolean audioEnabled;

    PendingRecording(MediaStoreOutputOptions options) {
        this.options = options;
    }

    public PendingRecording withAudioEnabled() {
        audioEnabled = true;
        return this;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public Recording start(Executor executor, final Consumer<VideoRecordEvent> listener) {
        executor.execute(() -> {
            listener.accept(new VideoRecordEvent.Start());
            listener.accept(new VideoRecordEvent.Finalize(new OutputResults(null),
                    VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE));
        });
        return new Recording();
    }
}
