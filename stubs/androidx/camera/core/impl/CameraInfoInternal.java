// Stand-in for androidx.camera.core.impl.CameraInfoInternal of CameraX (androidx.camera), which is not served here:
// camera state with the camera's id.
package androidx.camera.core.impl;

import androidx.camera.core.CameraInfo;

public interface CameraInfoInternal extends CameraInfo {
    String getCameraId();
}
