package app.main.ui;

import app.camera.ui.R;

/**
 * Tab text colours of the camera home screen, handed on from R.color.
 */
public final class AiResultFragment {
    public static final int nc_camera_color_000000 = R.color.nc_camera_color_000000;
    public static final int nc_camera_color_CCCCCC = R.color.nc_camera_color_CCCCCC;

    private AiResultFragment() {
    }
}
