// Stand-in for androidx.camera.core.MeteringPoint of CameraX (androidx.camera), which is not served here; no camera device is present.
package androidx.camera.core;

/**
 * A point of the preview, in 0..1 of its width and height.
 */
public final class MeteringPoint {
    private final float x;
    private final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
