/*
 * Constants equal to R.color resource ids, not colour values; PermissionItem's colour fields are
 * passed straight to setBackgroundColor and setTextColor, so these ids need resolving to colours
 * before going there.
 */
package app.core.ui.permission.dialog;

import painter.R;

/** Colours of the permission screen, handed on from R.color. */
public final class Colors {
    public static final int colorAccent = R.color.colorAccent;
    public static final int permission_color_title = R.color.permission_color_title;
    public static final int white = R.color.white;
    public static final int permission_color_camera = R.color.permission_color_camera;
    public static final int permission_color_storage = R.color.permission_color_storage;
    public static final int permission_color_common = R.color.permission_color_common;

    /**
     * Private, so the holder is never instantiated.
     */
    private Colors() {
    }
}
