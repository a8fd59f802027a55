/*
 * Gives PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app's own permission,
 * through ContextCompat.
 */
package app.device.check;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionChecker2 {
    private PermissionChecker2() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
