// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider of CameraX (androidx.camera), which is not served here; no camera device is present; a still capture bound with a preview takes its pictures at the preview's size.
package androidx.camera.lifecycle;

import android.content.Context;
import android.util.Range;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds use cases to the process's camera. With no camera device the binding gives a camera whose
 * controls do nothing, at zoom 1 and without exposure compensation.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
        bound.clear();
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase != null && !bound.contains(useCase)) {
                bound.add(useCase);
            }
        }
        for (UseCase useCase : useCases) {
            for (UseCase other : useCases) {
                if (useCase instanceof ImageCapture && other instanceof Preview) {
                    ((ImageCapture) useCase).preview = (Preview) other;
                }
            }
        }
        return new AbsentCamera();
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    private static final class AbsentCamera implements Camera, CameraControl, CameraInfo, ExposureState, ZoomState {
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>();

        AbsentCamera() {
            zoom.postValue(this);
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public void startFocusAndMetering(FocusMeteringAction action) {
        }

        @Override
        public void setZoomRatio(float ratio) {
        }

        @Override
        public void setLinearZoom(float linearZoom) {
        }

        @Override
        public void setExposureCompensationIndex(int value) {
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public ExposureState getExposureState() {
            return this;
        }

        @Override
        public boolean isExposureCompensationSupported() {
            return false;
        }

        @Override
        public Range<Integer> getExposureCompensationRange() {
            return new Range<>(0, 0);
        }

        @Override
        public float getZoomRatio() {
            return 1f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }

        @Override
        public float getMaxZoomRatio() {
            return 1f;
        }

        @Override
        public float getLinearZoom() {
            return 0f;
        }
    }
}
