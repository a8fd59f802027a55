package app.share.system.permission.check

import android.content.Context

object PermissionChecker {
    /** No context: not granted. */
    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && app.ad.util.permission.check.PermissionChecker.isGranted(context, permission)
}
