// Stand-in for androidx.camera.core.SurfaceOrientedMeteringPointFactory of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * Turns view coordinates into metering points of a surface of the given size.
 */
public final class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public MeteringPoint createPoint(float x, float y) {
        float nx = width > 0 ? Math.max(0f, Math.min(1f, x / width)) : 0.5f;
        float ny = height > 0 ? Math.max(0f, Math.min(1f, y / height)) : 0.5f;
        return new MeteringPoint(nx, ny);
    }
}
