/*
 * Mutable description of one permission request; PermissionRequester reads only permissions and
 * required, and requestItems compares just permissions[0].
 */
package app.ui.permission.request.dialog;

public class PermissionItem {
    public String[] permissions;
    public int rank;
    public boolean required;
    public int role;
    public int titleRes;
    public int messageRes;
    public int style;
    public int flags;
    public int color;
    public int iconRes;
    public int groupId;
    public int order;
    public int priority;
}
