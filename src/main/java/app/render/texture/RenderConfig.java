/*
 * Holds mutable render settings: preview and output sizes, crop rectangle, flip mode, rotation and
 * texture mode. TextureCoords.buildCoords reads the crop, flip and rotation from it to build
 * texture coordinates.
 */
package app.render.texture;

import android.util.Size;

public class RenderConfig {
    public static final NormalizedRect FULL_RECT = new NormalizedRect(0f, 0f, 1f, 1f);

    public Size previewSize;
    public Size outputSize;
    /**
     * Starts as the shared FULL_RECT instance, and a null crop is also treated as full by
     * TextureCoords.buildCoords.
     */
    public NormalizedRect cropRect = FULL_RECT;
    /**
     * 2001 is outside the 2002–2004 values TextureCoords.flip acts on, so by default no mirroring
     * is applied.
     */
    public int flipMode = 2001;
    /**
     * Only 90, 180 and 270 change the coordinates in TextureCoords.rotate.
     */
    public int rotation = 0;
    public int textureMode = 0;

    public Size getOutputSize() {
        return outputSize;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getRotation() {
        return rotation;
    }

    public NormalizedRect getCropRect() {
        return cropRect;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }


    public int getFlipMode() {
        return flipMode;
    }

    public void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
    }

    public void setSizes(Size previewSize, Size outputSize, int textureMode) {
        this.previewSize = previewSize;
        this.outputSize = outputSize;
        this.textureMode = textureMode;
    }

    public void setOutputSize(Size outputSize) {
        this.outputSize = outputSize;
    }

    public void setPreviewSize(Size previewSize) {
        this.previewSize = previewSize;
    }

    public void setCropRect(NormalizedRect cropRect) {
        this.cropRect = cropRect;
    }

    public int getTextureMode() {
        return textureMode;
    }

    public static class NormalizedRect {
        /**
         * Width and height are extents, not right and bottom edges; FULL_RECT spans 0 to 1 on both
         * axes.
         */
        public final float left, top, width, height;

        public NormalizedRect(float left, float top, float width, float height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }
}
