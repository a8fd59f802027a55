/*
 * Copies drawable resource ids into public int fields so other code can refer to them through this
 * class. There are two groups: 18 effect sample fields, whose names match the effect-name fields
 * in StringRes one to one and in the same order, and 21 sticker fields. Each value is read from R
 * when this class initialises and does not change afterwards.
 */
package app.camerax;

/**
 * Drawables of the photo editor, handed on from R.drawable: the effect samples and the stickers.
 */
public final class StickerDrawables {
    /**
     * Sample for the unfiltered look; the other 17 effect fields follow in the same order as the
     * names in StringRes, so the two classes can be walked side by side.
     */
    public static final int nc_camerax_effect_normal = R.drawable.nc_camerax_effect_normal;
    public static final int nc_camerax_effect_in1977 = R.drawable.nc_camerax_effect_in1977;
    public static final int nc_camerax_effect_amaro = R.drawable.nc_camerax_effect_amaro;
    public static final int nc_camerax_effect_brannan = R.drawable.nc_camerax_effect_brannan;
    public static final int nc_camerax_effect_early_bird = R.drawable.nc_camerax_effect_early_bird;
    public static final int nc_camerax_effect_hefe = R.drawable.nc_camerax_effect_hefe;
    public static final int nc_camerax_effect_hudson = R.drawable.nc_camerax_effect_hudson;
    public static final int nc_camerax_effect_inkwell = R.drawable.nc_camerax_effect_inkwell;
    public static final int nc_camerax_effect_lomo = R.drawable.nc_camerax_effect_lomo;
    public static final int nc_camerax_effect_lord_kelvin = R.drawable.nc_camerax_effect_lord_kelvin;
    public static final int nc_camerax_effect_nashville = R.drawable.nc_camerax_effect_nashville;
    public static final int nc_camerax_effect_rise = R.drawable.nc_camerax_effect_rise;
    public static final int nc_camerax_effect_sierra = R.drawable.nc_camerax_effect_sierra;
    public static final int nc_camerax_effect_sutro = R.drawable.nc_camerax_effect_sutro;
    public static final int nc_camerax_effect_toaster = R.drawable.nc_camerax_effect_toaster;
    public static final int nc_camerax_effect_valencia = R.drawable.nc_camerax_effect_valencia;
    public static final int nc_camerax_effect_walden = R.drawable.nc_camerax_effect_walden;
    public static final int nc_camerax_effect_xproii = R.drawable.nc_camerax_effect_xproii;
    /**
     * Stickers 1 to 10 point at adwm_camera_sticker_N drawables while their field names keep the
     * nc_camerax_ prefix; renaming one of those drawables means editing only the right-hand side.
     */
    public static final int nc_camerax_sticker_1 = R.drawable.adwm_camera_sticker_1;
    public static final int nc_camerax_sticker_2 = R.drawable.adwm_camera_sticker_2;
    public static final int nc_camerax_sticker_3 = R.drawable.adwm_camera_sticker_3;
    public static final int nc_camerax_sticker_4 = R.drawable.adwm_camera_sticker_4;
    public static final int nc_camerax_sticker_5 = R.drawable.adwm_camera_sticker_5;
    public static final int nc_camerax_sticker_6 = R.drawable.adwm_camera_sticker_6;
    public static final int nc_camerax_sticker_7 = R.drawable.adwm_camera_sticker_7;
    public static final int nc_camerax_sticker_8 = R.drawable.adwm_camera_sticker_8;
    public static final int nc_camerax_sticker_9 = R.drawable.adwm_camera_sticker_9;
    public static final int nc_camerax_sticker_10 = R.drawable.adwm_camera_sticker_10;
    /**
     * From 11 on, field name and drawable name match.
     */
    public static final int nc_camerax_sticker_11 = R.drawable.nc_camerax_sticker_11;
    public static final int nc_camerax_sticker_12 = R.drawable.nc_camerax_sticker_12;
    public static final int nc_camerax_sticker_13 = R.drawable.nc_camerax_sticker_13;
    public static final int nc_camerax_sticker_14 = R.drawable.nc_camerax_sticker_14;
    public static final int nc_camerax_sticker_15 = R.drawable.nc_camerax_sticker_15;
    public static final int nc_camerax_sticker_16 = R.drawable.nc_camerax_sticker_16;
    public static final int nc_camerax_sticker_17 = R.drawable.nc_camerax_sticker_17;
    public static final int nc_camerax_sticker_18 = R.drawable.nc_camerax_sticker_18;
    public static final int nc_camerax_sticker_19 = R.drawable.nc_camerax_sticker_19;
    public static final int nc_camerax_sticker_20 = R.drawable.nc_camerax_sticker_20;
    /**
     * Field names run from 1 to 20 and then 33; the number in a field's name matches the number in
     * its drawable's name and is not a position in a list.
     */
    public static final int nc_camerax_sticker_33 = R.drawable.nc_camerax_sticker_33;

    /**
     * The class holds only static constants; the private constructor stops other classes from
     * creating instances.
     */
    private StickerDrawables() {
    }
}
