/*
 * Static checks that gate store updates. One combines where the app was installed from with the
 * device's operator check. The others decide whether a cached entry or update info may be acted
 * on, which needs an official, signature-valid build.
 */
package app.store;

import android.content.Context;
import android.content.pm.PackageManager;

import app.cache5.CachedPackageInfo;
import app.device.check.DeviceIdProvider;
import app.device.check.OfficialBuildChecker;

public class StoreUtil {

    public static boolean isNotFromPlayStore(Context context) {

        boolean isNetwork = DeviceIdProvider.hasKnownOperator(context);
        PackageManager pkgMgr = context.getPackageManager();
        String installerPackage = pkgMgr.getInstallerPackageName(context.getPackageName());
        // A null installer, as for sideloaded installs, also counts as not from Play. The result
        // is therefore true whenever the operator check passes and Play is not the recorded
        // installer.
        boolean isNotFromStore = !("com.android.vending".equals(installerPackage));

        return isNotFromStore && isNetwork;
    }

    // 是否允许进行更新
    public static boolean isStoreUpdateAllowed(Context context, CachedPackageInfo appInfo) {
        boolean isVisible = appInfo != null && appInfo.isVisible();
        boolean isOfficialBuild = OfficialBuildChecker.isOfficialBuild(context);
        boolean isValidPackage = OfficialBuildChecker.isSignatureValid(context);
        return isVisible && isOfficialBuild && isValidPackage;
    }

    /** An update that asks for the check needs an official, signature-valid build. */
    public static boolean isAllowed(Context context, CachedPackageInfo.UpdateInfo info) {
        return info != null && OfficialBuildChecker.isOfficialBuild(context)
                && OfficialBuildChecker.isSignatureValid(context);
    }
}
