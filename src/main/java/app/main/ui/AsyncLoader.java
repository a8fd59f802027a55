package app.main.ui;

import app.camera.ui.R;

/**
 * Tab titles of the camera home screen, handed on from R.string.
 */
public final class AsyncLoader {
    public static final int nc_camera_default_mine_title = R.string.nc_camera_default_mine_title;
    public static final int nc_camera_default_main_title = R.string.nc_camera_default_main_title;

    private AsyncLoader() {
    }
}
