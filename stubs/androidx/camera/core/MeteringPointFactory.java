// Stand-in for androidx.camera.core.MeteringPointFactory of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * Turns coordinates into metering points of the camera's surface.
 */
public abstract class MeteringPointFactory {
    public abstract MeteringPoint createPoint(float x, float y);
}
