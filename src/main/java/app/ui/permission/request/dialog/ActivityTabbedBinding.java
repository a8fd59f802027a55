/*
 * Checks storage and camera permissions and, when one is missing, starts PermissionActivity to ask
 * for it. The request methods return false when everything they need is already granted, and true
 * only after they have launched the activity, so a true result says a request is under way, not
 * how it ended. requestStorage passes mode 0 to launchForResult and requestCameraAndStorage passes
 * mode 1. hasPermission is the shared check behind them.
 */
package app.ui.permission.request.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import painter.PermissionActivity;

import com.runtime.request.PermissionHelper;
import runtime.request.core.PermissionStatus;

public class ActivityTabbedBinding {


    public synchronized  boolean lacksStoragePermission(Context context){
        return !hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * If write-storage is already granted, nothing is launched and false comes back. Otherwise the
     * activity is started and true is returned, so the caller has to learn the outcome some other
     * way than from this return value.
     */
    public synchronized  boolean requestStorage(final Activity activity, final String source, boolean ignoreOneTime){
        if(hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        PermissionActivity.launchForResult(activity, 0, source, ignoreOneTime); // called as listDialog, which PermissionActivity writes as launchForResult
        return true;
    }


    /**
     * 申请摄像头和存储权限
     *
     * @param activity activity
     */
    public synchronized  boolean requestCameraAndStorage(final Activity activity, final String source, boolean ignoreOneTime) {
        // Both permissions are checked before deciding, so missing either one launches mode 1. For
        // example, camera granted but storage denied still launches and returns true.
        boolean hasCameraPermission = hasPermission(activity, Manifest.permission.CAMERA);
        boolean hasStoragePermission = hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(hasCameraPermission && hasStoragePermission) {//已经有存储和 相机权限
            return false;
        }
        PermissionActivity.launchForResult(activity, 1, source, ignoreOneTime); //申请两个权限 (called as listDialog; written as launchForResult)
        return true;
    }

    /**
     * Apps that target below API 23 (M) get their permissions at install time. For them the check
     * goes through PermissionChecker with the pid and uid from Binder. From M on, PermissionHelper
     * decides, and only PermissionStatus.GRANTED counts as having the permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return PermissionChecker.checkPermission(context, permission, Binder.getCallingPid(),
                    Binder.getCallingUid(), context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }

        if (PermissionStatus.GRANTED == PermissionHelper.getInstance(context).check(permission)) {
            return true;
        }
        return false;
    }


    /**
     * Unlike hasPermission, this has no target-SDK branch and always asks PermissionHelper. Any
     * status other than GRANTED counts as lacking the camera.
     */
    public synchronized boolean lacksCamera(Context context) {
        return PermissionStatus.GRANTED != PermissionHelper.getInstance(context).check(Manifest.permission.CAMERA);
    }

    public String storagePermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }
}
