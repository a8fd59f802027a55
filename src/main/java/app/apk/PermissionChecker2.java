/*
 * Permission checks that always allow: isBlocked returns false and checkPermission returns true
 * whatever the arguments.
 */
package app.apk;

import android.content.Context;

public class PermissionChecker2 {

    public static boolean isBlocked(String permission) {
        return false;
    }

    public static boolean checkPermission(Context context, String permission, String file, Callback2 callback) {
        return true;
    }

    public interface Callback2 {
    }
}
