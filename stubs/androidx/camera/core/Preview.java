// Stand-in for androidx.camera.core.Preview of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * Camera frames for a surface. With no camera device a surface provider only ever sees no frames.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /**
     * Receiver of the preview frames; its size is the size of the frames.
     */
    public interface SurfaceProvider {
        android.util.Size getSize();
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
