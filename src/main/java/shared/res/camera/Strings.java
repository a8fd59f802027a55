package shared.res.camera;

import app.camera.ui.R;

/**
 * Texts of the brush screen's colour dialog, handed on from R.string.
 */
public final class Strings {
    public static final int nc_camera_cancel = R.string.nc_camera_cancel;
    public static final int nc_camera_set_color = R.string.nc_camera_set_color;
    public static final int nc_camera_sure = R.string.nc_camera_sure;

    private Strings() {
    }
}
