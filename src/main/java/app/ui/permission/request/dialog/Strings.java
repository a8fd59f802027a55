package app.ui.permission.request.dialog;

import painter.R;

/** Texts of the permission list dialog, handed on from R.string. */
public final class Strings {
    public static final int start_at_once = R.string.start_at_once;
    public static final int permission_dialog_tip = R.string.permission_dialog_tip;
    public static final int welcome_use = R.string.welcome_use;
    public static final int welcome_use_camera_permission = R.string.welcome_use_camera_permission;
    public static final int welcome_use_storage_permission = R.string.welcome_use_storage_permission;
    public static final int permission_camera_title = R.string.permission_camera_title;
    public static final int permission_storage_title = R.string.permission_storage_title;

    private Strings() {
    }
}
