package app.base.info;

import app.cache.strings.AppSdk;

/** The app's version, as the wallpaper API's app fields send it. */
public final class PermissionItem {
    private PermissionItem() {
    }

    /** The version code. */
    public static int level() {
        return AppSdk.getVersionCode();
    }

    /** The version name. */
    public static String descResId() {
        return AppSdk.getVersionName2();
    }
}
