// Stand-in for androidx.camera.core.ZoomState of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * Current zoom of a camera.
 */
public interface ZoomState {
    float getZoomRatio();

    float getMinZoomRatio();

    float getMaxZoomRatio();

    float getLinearZoom();
}
