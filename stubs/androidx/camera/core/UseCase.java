// Stand-in for androidx.camera.core.UseCase of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * Something bound to a camera: preview, still capture or video capture.
 */
public abstract class UseCase {
}
