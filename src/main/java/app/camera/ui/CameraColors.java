package app.camera.ui;

/**
 * Colours of the camera editor, handed on from R.color.
 */
public final class CameraColors {
    public static final int nc_camera_color_white = R.color.nc_camera_color_white;
    public static final int nc_camera_color_99FFFFFF = R.color.nc_camera_color_99FFFFFF;

    public static final int nc_camera_color_5d5d5d = R.color.nc_camera_color_5d5d5d;

    private CameraColors() {
    }
}
