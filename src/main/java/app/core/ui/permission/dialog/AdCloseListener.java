/*
 * Constants holding the camera and storage icon resource ids, a plain and a selected one each;
 * PermissionRows shows the selected icon of an item once it is granted.
 */
package app.core.ui.permission.dialog;

import painter.R;

/** Icons of the permission screen, handed on from R.drawable. */
public final class AdCloseListener {
    public static final int ic_permission_camera = R.drawable.ic_permission_camera;
    public static final int ic_permission_camera_selected = R.drawable.ic_permission_camera_selected;
    public static final int ic_permission_storage = R.drawable.ic_permission_storage;
    public static final int ic_permission_storage_selected = R.drawable.ic_permission_storage_selected;

    /**
     * Private, so the holder is never instantiated.
     */
    private AdCloseListener() {
    }
}
