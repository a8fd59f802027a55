// Stand-in for androidx.camera.core.ExposureState of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

import android.util.Range;

/**
 * Exposure compensation abilities of a camera.
 */
public interface ExposureState {
    boolean isExposureCompensationSupported();

    Range<Integer> getExposureCompensationRange();

    /** Current exposure compensation step; 0 (none) when the camera sets nothing. */
    default int getExposureCompensationIndex() {
        return 0;
    }
}
