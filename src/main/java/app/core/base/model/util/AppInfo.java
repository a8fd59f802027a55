package app.core.base.model.util;

import android.content.Context;

import app.cache.strings.AppSdk;

/** The app's package and version name for reports. */
public final class AppInfo {
    public static String packageName() {
        Context context = AppSdk.getContext();
        return context == null ? null : context.getPackageName();
    }

    public static String versionName() {
        Context context = AppSdk.getContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
