package app.render.texture.filter;

import app.render.util.PermissionCallback;

/**
 * The texture filter under RenderProxy: its texture coordinates, texture mode and output size.
 * Texture modes 0, 1 and 2 are upright, mirrored and upside down.
 */
public class ActivityResolver {
    public final float[] coords = PermissionCallback.getMode0();
    public int textureMode;
    public int width;
    public int height;
    public boolean created;

    /** The coordinates, changed in place by PermissionCallback.request. */
    public float[] getActivity() {
        return coords;
    }

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
    }

    /** The mode a delegate is given for this filter's mode: unknown modes fall back to 0. */
    public int mapMode(int mode) {
        return mode >= 0 && mode <= 2 ? mode : 0;
    }

    public void setTextureMode(int mode) {
        textureMode = mapMode(mode);
        setMode(mode == 2 ? PermissionCallback.getMode2() : mode == 1 ? PermissionCallback.getMode1() : PermissionCallback.getMode0());
    }

    public void setMode(float[] mode) {
        System.arraycopy(mode, 0, coords, 0, coords.length);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float[] getCoords() {
        return coords;
    }
}
