package app.camera.ui;

/**
 * Colours of the effect list rows (checked and unchecked label), handed on from R.color.
 */
public final class ColorRes {
    public static final int nc_camera_color_678535 = R.color.nc_camera_color_678535;
    public static final int nc_camera_color_353535 = R.color.nc_camera_color_353535;

    private ColorRes() {
    }
}
