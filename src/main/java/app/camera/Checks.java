/*
 * Names the eleven video filters by string resource id, so other code refers to them through this
 * holder. R resolves to app.camera.R because the class sits in that package and imports no other
 * R. Each field copies its id when the class is first loaded. The private constructor means the
 * class only ever serves as a set of constants.
 */
package app.camera;

/**
 * Names of the video filters, handed on from R.string.
 */
public final class Checks {
    public static final int nc_camerax_video_filter_normal = R.string.nc_camerax_video_filter_normal;
    public static final int nc_camerax_video_filter_cool = R.string.nc_camerax_video_filter_cool;
    public static final int nc_camerax_video_filter_warm = R.string.nc_camerax_video_filter_warm;
    public static final int nc_camerax_video_filter_gray = R.string.nc_camerax_video_filter_gray;
    public static final int nc_camerax_video_filter_cameo = R.string.nc_camerax_video_filter_cameo;
    public static final int nc_camerax_video_filter_invert = R.string.nc_camerax_video_filter_invert;
    public static final int nc_camerax_video_filter_sepia = R.string.nc_camerax_video_filter_sepia;
    public static final int nc_camerax_video_filter_toon = R.string.nc_camerax_video_filter_toon;
    public static final int nc_camerax_video_filter_convolution = R.string.nc_camerax_video_filter_convolution;
    public static final int nc_camerax_video_filter_sobel = R.string.nc_camerax_video_filter_sobel;
    public static final int nc_camerax_video_filter_sketch = R.string.nc_camerax_video_filter_sketch;

    private Checks() {
    }
}
