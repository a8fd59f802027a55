/*
 * Starts installing a package's downloaded APK when that file exists, unless an install guide is
 * to be shown first.
 */
package app.apk;

import android.content.Context;

import java.io.File;

import app.install.util.GuideLauncher;
import app.toast.UpdateToaster;
import app.device.check.PackageHelper;
import app.cache5.CachedPackageInfo;

public class ApkInstallHelper {
    public static boolean isApkReady(Context context, CachedPackageInfo packageInfo) {
        // Passes showGuide as true, so this call can launch the guide or start the install rather
        // than only check readiness.
        return installIfReady(context, packageInfo, true);
    }

    public static boolean installIfReady(Context context, CachedPackageInfo cache, final boolean showGuide) {
        File apkFile = ApkFiles.getApkFile(context, cache);
        if(apkFile == null || !apkFile.exists()) {
            return false;
        }

        // The guide is shown only when requested, allowed by GuideLauncher, and the device is not
        // restricted; install is then deferred and false returned.
        if(showGuide && GuideLauncher.shouldShow(context) && !RomUtils.isRestrictedDevice(context, cache)) {
            GuideLauncher.showGuide(context, cache);
            return false;
        }

        // Reaching this point means the file exists, so the install is started, a toast is posted,
        // and true is returned.
        RomUtils.recordShown(context, cache);
        PackageHelper.installPackage(context, apkFile);
        UpdateToaster.showNormalToast(context.getApplicationContext(), cache);
        return true;
    }
}
