/*
 * Re-exposes the permission screen's string resource ids as constants: a title and a subtitle each
 * for the camera, storage and record permissions, so callers refer to them through this class.
 */
package app.core.ui.permission.dialog;

import painter.R;

/** Texts of the permission screen, handed on from R.string. */
public final class ActivityRegistrar {
    public static final int permission_camera_title = R.string.permission_camera_title;
    public static final int permission_camera_title_sub = R.string.permission_camera_title_sub;
    public static final int permission_storage_title = R.string.permission_storage_title;
    public static final int permission_storage_title_sub = R.string.permission_storage_title_sub;
    public static final int permission_record_title = R.string.permission_record_title;
    public static final int permission_record_title_sub = R.string.permission_record_title_sub;

    private ActivityRegistrar() {
    }
}
