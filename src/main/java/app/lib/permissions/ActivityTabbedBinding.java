package app.lib.permissions;

import java.util.List;

/**
 * Outcome of an ApiService request, as app.permission.request.PermissionCallback.
 */
public interface ActivityTabbedBinding {
    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
