// Stands in for the permission status type of the outside runtime-permission library, which cannot be had.
package runtime.request.core;

/** Whether one runtime permission is held. */
public enum PermissionStatus {
    GRANTED,
    DENIED
}
