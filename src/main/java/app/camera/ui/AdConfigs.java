package app.camera.ui;

/** Drawables of the camera tab pages. */
public final class AdConfigs {

    /** Background of the tabbed camera main page. */
    public static final int adwm_camera_main_bg = R.drawable.adwm_camera_main_bg;

    private AdConfigs() {
    }
}
