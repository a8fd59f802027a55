package app.camera.capture;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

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

    /** True when the camera reports a zoom range wider than a single ratio. */
    public boolean getZoomSupported() {
        ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
        return zoom != null && zoom.getMaxZoomRatio() > zoom.getMinZoomRatio();
    }

    /** The current zoom on the 0..1 linear scale, 0 before the camera reports one. */
    public float getLinearZoom() {
        ZoomState zoom = camera.getCameraInfo().getZoomState().getValue();
        return zoom == null ? 0f : zoom.getLinearZoom();
    }
}
