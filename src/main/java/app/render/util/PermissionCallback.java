package app.render.util;

/**
 * Texture coordinate sets of a quad (x,y per vertex: bottom-left, bottom-right, top-left,
 * top-right) and the flip that RenderProxy applies to them.
 */
public final class PermissionCallback {
    private PermissionCallback() {
    }

    /** Upright. */
    public static float[] getMode0() {
        return new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    }

    /** Mirrored left to right. */
    public static float[] getMode1() {
        return new float[]{1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};
    }

    /** Upside down. */
    public static float[] getMode2() {
        return new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    }

    /** Flips the coordinates in place: x when flipX, y when flipY. */
    public static void request(float[] coords, boolean flipX, boolean flipY) {
        for (int i = 0; i + 1 < coords.length; i += 2) {
            if (flipX) coords[i] = 1f - coords[i];
            if (flipY) coords[i + 1] = 1f - coords[i + 1];
        }
    }
}
