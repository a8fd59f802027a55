// Stand-in for androidx.camera.core.impl.CameraConfig of CameraX (androidx.camera), which is not served here: the
// config a camera is opened with.
package androidx.camera.core.impl;

public interface CameraConfig extends Config {
}
