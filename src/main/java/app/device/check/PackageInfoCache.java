package app.device.check;

import android.content.Context;

/**
 * Installed-package facts; hands on to PackageHelper.
 */
public final class PackageInfoCache {

    private PackageInfoCache() {
    }

    /**
     * False for a null or empty name and for a package that is not installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return packageName != null && !packageName.isEmpty()
                && PackageHelper.isPackageInstalled(context, packageName);
    }

    /**
     * The version code of an installed package, or 0 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        return PackageHelper.getVersionCode(context, packageName);
    }
}
