// Stand-in for the GL helpers of the GL video-editing engine (outside code, not served): no GL context here, so the
// texture calls do nothing.
package app.camerax.editor.gl;

public final class GlUtils {
    private GlUtils() {
    }

    public static void setTextureParams(int textureId, boolean linear, boolean repeat) {
    }

    public static void rotateTexture(int textureId, float degrees) {
    }
}
