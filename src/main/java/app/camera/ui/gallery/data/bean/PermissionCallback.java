package app.camera.ui.gallery.data.bean;

/**
 * A picture that can be opened by its path or address.
 */
public interface PermissionCallback {
    String getPath();
}
