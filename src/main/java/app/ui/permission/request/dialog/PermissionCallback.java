/*
 * Receives the outcome of a permission request as arrays of permission names.
 */
package app.ui.permission.request.dialog;

public interface PermissionCallback {
    void onGranted(String[] grantedList);

    void onDenied(String[] deniedList);
}
