package app.permission.request;

import java.util.List;

/**
 * Outcome of a runtime permission request. onGranted gets the granted permissions and whether all
 * asked were granted; onDenied gets the refused ones and whether the system will not ask again.
 */
public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
