// Stand-in for androidx.camera.video.Recording of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.video;

/**
 * A started recording.
 */
public final class Recording implements AutoCloseable {
    private boolean closed;

    Recording() {
    }

    public void stop() {
        closed = true;
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
