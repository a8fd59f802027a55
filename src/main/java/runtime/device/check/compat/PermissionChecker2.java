/*
 * check asks androidx PermissionChecker whether this app holds the permission. It returns one of
 * PERMISSION_GRANTED, PERMISSION_DENIED or PERMISSION_DENIED_APP_OP, not a boolean.
 */
package runtime.device.check.compat;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/** Hands on to androidx.core.content.PermissionChecker (checkSelfPermission). */
public final class PermissionChecker2 {
    private PermissionChecker2() {
    }

    public static int check(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }
}
