// Stand-in for androidx.camera.core.CameraControl of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * Focus, zoom and exposure requests to a camera. Without a device they are accepted and have no
 * effect.
 */
public interface CameraControl {
    void startFocusAndMetering(FocusMeteringAction action);

    void setZoomRatio(float ratio);
    void setLinearZoom(float linearZoom);

    void setExposureCompensationIndex(int value);
}
