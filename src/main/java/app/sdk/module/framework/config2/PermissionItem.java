/*
 * Provides download settings to the DownloadComponents provider. isSupported reports the static
 * supported flag, which stays false until other code sets it, and getHostUrl reads official_url
 * from base_host.prop. createSettings builds a new AdContainer on each call, and each one
 * registers its own listener with the download manager when constructed. getSession returns null,
 * and the icon and style are fixed resource ids.
 */
package app.sdk.module.framework.config2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.update.core.AnalyticsSession;
import app.download.core.PermissionCallback;
import app.ads.base.BaseProvider;
import app.config6.Cache2;

public class PermissionItem extends app.push.notify.DownloadComponents.DefaultProvider {

    public static String getOfficialUrl() {
        return Cache2.readStringFromFile("base_host.prop", "official_url", "");
    }

    @Override
    public boolean isSupported(Context context) {
        return supported;
    }

    @Override
    public String getHostUrl() {
        return getOfficialUrl();
    }

    @Override
    public PermissionCallback createSettings() {
        return new AdContainer();
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, 2131231351);
    }

    @Override
    public AnalyticsSession getSession() {
        return null;
    }

    @Override
    public int getStyleRes() {
        return 2131689472;
    }

    public static boolean supported = false;
}
