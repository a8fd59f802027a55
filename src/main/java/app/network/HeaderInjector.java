package app.network;

import android.content.Context;
import android.content.pm.PackageInfo;

import okhttp3.Request;

/**
 * The headers every NetworkManager request starts with: a User-Agent naming this app and its
 * version.
 */
public final class HeaderInjector {
    private HeaderInjector() {
    }

    public static void addHeaders(Context context, Request.Builder builder) {
        if (context == null) {
            return;
        }
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
            // the version stays empty
        }
        builder.addHeader("User-Agent", context.getPackageName() + "/" + version);
    }
}
