/*
 * Wraps a CameraX Camera to report whether exposure compensation is supported, and where the
 * current compensation index sits as a fraction of its allowed range.
 */
package camera.camerax.capture;

import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.camera.core.Camera;
import androidx.camera.core.ExposureState;

import common.check.util.TextUtils2;

public final class PermissionItem {
    public final Camera camera;

    public PermissionItem(Camera camera) {
        super();
        // Rejects null up front, since both methods dereference this final field.
        TextUtils2.checkParameterNotNull(camera, "camera");
        this.camera = camera;
    }

    @FloatRange(from = 0.0, to = 1.0)
    public final float getExposureRatio() {
        ExposureState exposureState = this.camera.getCameraInfo().getExposureState();
        TextUtils2.checkExpressionNotNull(exposureState, "camera.cameraInfo.exposureState");
        Range<Integer> exposureCompensationRange = exposureState.getExposureCompensationRange();
        TextUtils2.checkExpressionNotNull(exposureCompensationRange, "exposureState.exposureCompensationRange");
        Integer min = exposureCompensationRange.getLower();
        Integer max = exposureCompensationRange.getUpper();
        int current = exposureState.getExposureCompensationIndex();
        TextUtils2.checkExpressionNotNull(min, "min");
        // The cast makes the division a float division. For a range of -12 to 12 with index 6, the
        // result is (6 + 12) / 24 = 0.75; the lower bound gives 0 and the upper bound gives 1.
        return (float)(current - min) / (max - min);
    }

    public final boolean isExposureSupported() {
        ExposureState exposureState = this.camera.getCameraInfo().getExposureState();
        return exposureState.isExposureCompensationSupported();
    }
}
