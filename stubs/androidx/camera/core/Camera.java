// Stand-in for androidx.camera.core.Camera of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * A bound camera: its controls and its state.
 */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
