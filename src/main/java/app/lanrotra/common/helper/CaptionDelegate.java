package app.lanrotra.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

/**
 * Gates for the live wallpaper slideshow: a new picture is shown only while the screen is on,
 * and loaded only while a network is connected.
 */
public final class CaptionDelegate {
    private CaptionDelegate() {
    }

    /** True while the device screen is interactive. */
    public static boolean canShow(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** True while a network connection is available for loading pictures. */
    public static boolean canLoad(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
