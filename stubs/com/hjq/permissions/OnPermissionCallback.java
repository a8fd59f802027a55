// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions runtime-permission library), which is not served here.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
