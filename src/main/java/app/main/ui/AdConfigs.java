package app.main.ui;

import app.camera.ui.R;

/**
 * Tab icons of the camera home screen, handed on from R.drawable.
 */
public final class AdConfigs {
    public static final int adwm_camera_main_mine_true = R.drawable.adwm_camera_main_mine_true;
    public static final int adwm_camera_main_mine_false = R.drawable.adwm_camera_main_mine_false;
    public static final int adwm_camera_main_select_true = R.drawable.adwm_camera_main_select_true;
    public static final int adwm_camera_main_select_false = R.drawable.adwm_camera_main_select_false;

    private AdConfigs() {
    }
}
