// Stands in for the permission state type of the outside runtime-permission library, which cannot be had.
package support.permissions.check;

/** Whether one runtime permission is held. */
public enum PermissionState {
    GRANTED,
    DENIED
}
