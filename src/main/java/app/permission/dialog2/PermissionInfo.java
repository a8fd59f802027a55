package app.permission.dialog2;

/** A permission group shown by the permission dialog, named by a string resource. */
public class PermissionInfo {
    public final int nameResId;

    public PermissionInfo(int nameResId) {
        this.nameResId = nameResId;
    }
}
