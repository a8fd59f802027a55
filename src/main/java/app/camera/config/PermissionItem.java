package app.camera.config;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.List;

/**
 * Camera filter that keeps only the camera with the id of the given camera, as
 * CameraInfoFilter.getCameraSelector builds it.
 */
public final class PermissionItem implements CameraFilter {
    private final CameraInfoInternal cameraInfo;

    public PermissionItem(CameraInfoInternal cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        return CameraInfoFilter.filterByCameraId(cameraInfo, cameraInfos);
    }
}
