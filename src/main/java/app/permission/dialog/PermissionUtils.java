/*
 * Checks the given runtime permissions for an activity and calls onGranted at once when every one
 * is held. Otherwise it limits requests to one per permission per day, using a timestamp saved
 * under a "wallpaper_" key, and then shows PermissionRequestDialog for the permissions. Reads and
 * writes use the same prefs file and key, so both must change together.
 */
package app.permission.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ui.AdConfigs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PermissionUtils {
    public static final boolean DEBUG = false;

    /**
     * Shared instance; the class keeps no fields of its own besides these constants.
     */
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    /**
     * 显示权限请求对话框
     *
     * @param activity           activity
     * @param permissions        permissions
     * @param onGranted           onGranted    已授予权限
     * @param onDenied          onDenied  弹窗取消，拒绝
     */
    public final void requestPermissions(Activity activity,
            String[] permissions,
            Function2<? super List<String>, ? super Boolean, Unit> onGranted,
            Function0<Unit> onDenied) {
        // An empty array would otherwise pass the loop below as "all granted".
        if (permissions.length == 0) {
            throw new IllegalArgumentException("申请的权限不能为空");
        }

        // 所有申请的权限均已授予时直接回调，否则显示Dialog
        boolean granted = true;
        for (String permission : permissions) {
            // The non-short-circuit &= checks every permission; granted stays true only if each
            // one is granted.
            granted &= (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
        }
        if (granted) {
            // No list is passed here, only TRUE as the second argument.
            onGranted.invoke(null, Boolean.TRUE);
            return;
        }

        // 防止重复申请权限
        List<String> lists = new ArrayList<>();
        for (String permission : permissions) {
            if (DEBUG) Log.e("PermissionUtils", "showPermissionRequestDialog: 尝试申请 " + permission);
            // A missing key gives 0, so a permission never requested is far outside the window.
            long lastRequestTime = app.camera.ui.prefs.PrefsUtil.getLong(
                    "wallpaper_file",
                    activity,
                    "wallpaper_" + permission, 0);
            // The window is 86,400,000 ms; a request made two hours ago gives 7,200,000 and is
            // blocked.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && System.currentTimeMillis() - lastRequestTime <= 24 * 60 * 60 * 1000) {
                // 一天不能再申请同一个权限
                String message = "";
                // Permissions other than these two keep the message empty.
                if (Manifest.permission.CAMERA.equals(permission)) {
                    message = "您若使用完整功能，请到系统为本应用打开相机权限";
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    message = "您若使用完整功能，请到系统为本应用打开存储权限";
                }
                // Any ungranted permission inside the window shows a tip, calls onDenied and returns
                // without showing the dialog.
                AdConfigs.showTip(message);
                onDenied.invoke();
                return;
            }
            // Already granted permissions also reach this list.
            lists.add(permission);
        }
        // 保存尝试申请权限的时间
        // The times are stored once no permission is inside its window, before the dialog appears,
        // so a declined dialog still starts the one-day window.
        for (String permission : lists) {
            app.camera.ui.prefs.PrefsUtil.putLong(
                    "wallpaper_file",
                    activity,
                    "wallpaper_" + permission, System.currentTimeMillis());
        }

        // The dialog gets the same callbacks, so it decides which one runs.
        PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog(activity, lists,
                onGranted, onDenied);
        permissionRequestDialog.show();
    }
}
