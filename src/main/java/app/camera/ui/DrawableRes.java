/*
 * Gives the photo editor's eighteen effect sample drawables names of their own. Each constant
 * copies its id from R.drawable when the class loads. R is app.camera.ui.R, the package's own,
 * since the class imports none.
 */
package app.camera.ui;

/**
 * Effect sample drawables of the photo editor, handed on from R.drawable.
 */
public final class DrawableRes {
    /**
     * The constant names start with adwm_camera_effect_ but the drawables they point to start with
     * nc_camerax_effect_, so a search for one prefix will not find the other. The suffixes match
     * one to one.
     */
    public static final int adwm_camera_effect_normal = R.drawable.nc_camerax_effect_normal;
    public static final int adwm_camera_effect_in1977 = R.drawable.nc_camerax_effect_in1977;
    public static final int adwm_camera_effect_amaro = R.drawable.nc_camerax_effect_amaro;
    public static final int adwm_camera_effect_brannan = R.drawable.nc_camerax_effect_brannan;
    public static final int adwm_camera_effect_early_bird = R.drawable.nc_camerax_effect_early_bird;
    public static final int adwm_camera_effect_hefe = R.drawable.nc_camerax_effect_hefe;
    public static final int adwm_camera_effect_hudson = R.drawable.nc_camerax_effect_hudson;
    public static final int adwm_camera_effect_inkwell = R.drawable.nc_camerax_effect_inkwell;
    public static final int adwm_camera_effect_lomo = R.drawable.nc_camerax_effect_lomo;
    public static final int adwm_camera_effect_lord_kelvin = R.drawable.nc_camerax_effect_lord_kelvin;
    public static final int adwm_camera_effect_nashville = R.drawable.nc_camerax_effect_nashville;
    public static final int adwm_camera_effect_rise = R.drawable.nc_camerax_effect_rise;
    public static final int adwm_camera_effect_sierra = R.drawable.nc_camerax_effect_sierra;
    public static final int adwm_camera_effect_sutro = R.drawable.nc_camerax_effect_sutro;
    public static final int adwm_camera_effect_toaster = R.drawable.nc_camerax_effect_toaster;
    public static final int adwm_camera_effect_valencia = R.drawable.nc_camerax_effect_valencia;
    public static final int adwm_camera_effect_walden = R.drawable.nc_camerax_effect_walden;
    public static final int adwm_camera_effect_xproii = R.drawable.nc_camerax_effect_xproii;

    /**
     * Private, since the class only holds constants.
     */
    private DrawableRes() {
    }
}
