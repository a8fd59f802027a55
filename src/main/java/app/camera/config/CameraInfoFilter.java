/*
 * Narrows camera choice to one camera, identified by its internal camera ID, either as a selector
 * filter built from that camera's info or by picking the matching entry from a list of cameras.
 */
package app.camera.config;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;

public final class CameraInfoFilter {
    @NonNull
    public static CameraSelector getCameraSelector(CameraInfoInternal cameraInfoInternal) {
        return new CameraSelector.Builder().addCameraFilter(new PermissionItem(cameraInfoInternal)).build();
    }

    /**
     * Returns the first entry whose ID equals the given camera's ID. Every entry checked before a
     * match must be a CameraInfoInternal, or checkArgument throws IllegalArgumentException. With
     * ID "1" and entries "0" and "1", the second entry comes back in an immutable single-element
     * list.
     */
    public static List<CameraInfo> filterByCameraId(CameraInfoInternal cameraInfo, List<CameraInfo> cameraInfos) {
        String cameraId = cameraInfo.getCameraId();
        for (CameraInfo cameraInfo2 : cameraInfos) {
            Preconditions.checkArgument(cameraInfo2 instanceof CameraInfoInternal);
            if (((CameraInfoInternal) cameraInfo2).getCameraId().equals(cameraId)) {
                return Collections.singletonList(cameraInfo2);
            }
        }
        // Reached when no entry matches, which includes an empty list.
        throw new IllegalStateException("Unable to find camera with id " + cameraId + " from list of available cameras.");
    }
}
