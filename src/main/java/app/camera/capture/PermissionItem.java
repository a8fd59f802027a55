package app.camera.capture;

import androidx.camera.core.Camera;

/**
 * The camera a CameraController has just bound, handed to its onCameraReady callback.
 */
public final class PermissionItem {
    public final Camera camera;

    public PermissionItem(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
