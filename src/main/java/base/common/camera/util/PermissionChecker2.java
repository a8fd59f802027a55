package base.common.camera.util;

import android.content.Context;

import androidx.core.content.PermissionChecker;

/** Permission check under the name the download code uses, handing on to androidx's PermissionChecker. */
public final class PermissionChecker2 {
    private PermissionChecker2() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }
}
