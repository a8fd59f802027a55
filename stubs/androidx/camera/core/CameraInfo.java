// Stand-in for androidx.camera.core.CameraInfo of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * State of a camera.
 */
public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    ExposureState getExposureState();
}
