// Stand-in for the adjustment filter of the GL video-editing engine (outside code, not served): it keeps the
// brightness, contrast, saturation and vignette values and the transformation; with no GL here it draws nothing.
package app.camerax.editor.render.filter;

import android.content.res.Resources;

import app.render.texture.RenderConfig;

public class FilterRenderer {
    /** One adjustable value of the filter. */
    public static final class Value {
        private float value;

        public Value(float value) {
            this.value = value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /** The drawing stage behind the filter; keeps the transformation it is given. */
    public static final class Renderer {
        private RenderConfig transformation;

        public void setTransformation(RenderConfig transformation) {
            this.transformation = transformation;
        }
    }

    private final Value brightness = new Value(1f);
    private final Value contrast = new Value(0f);
    private final Value saturation = new Value(1f);
    private final Value vignette = new Value(0.75f);
    private final Renderer renderer = new Renderer();
    private int textureMode;
    private int width;
    private int height;
    private boolean created;

    public FilterRenderer(Resources resources) {
    }

    public Value brightness() {
        return brightness;
    }

    public Value contrast() {
        return contrast;
    }

    public Value saturation() {
        return saturation;
    }

    public Value vignette() {
        return vignette;
    }

    public Renderer renderer() {
        return renderer;
    }

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
    }

    public void setTextureMode(int textureMode) {
        this.textureMode = textureMode;
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** No GL texture exists here. */
    public int getTextureId() {
        return 0;
    }
}
