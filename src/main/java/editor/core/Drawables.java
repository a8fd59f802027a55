package editor.core;

import app.camera.ui.R;

/**
 * Pen images of the brush screen, handed on from R.drawable.
 */
public final class Drawables {
    public static final int nc_camerax_brush = R.drawable.nc_camerax_brush;
    public static final int nc_camerax_eraser = R.drawable.nc_camerax_eraser;

    private Drawables() {
    }
}
