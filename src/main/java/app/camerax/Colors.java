package app.camerax;

/**
 * Colours of the effect list, handed on from R.color.
 */
public final class Colors {
    public static final int nc_camerax_color_15114A = R.color.nc_camerax_color_15114A;
    public static final int nc_camerax_color_white = R.color.nc_camera_color_white;

    private Colors() {
    }
}
