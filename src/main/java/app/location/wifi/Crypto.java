package app.location.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Connection state of the device: any network, Wi-Fi, and the connected access point. */
public final class Crypto {
    private Crypto() {
    }

    /** True when a network that can reach the internet is connected. */
    public static boolean isNetworkConnected(Context context) {
        return NetworkFacade.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isEnabled(Context context) {
        return isNetworkConnected(context);
    }

    /** True when the device is connected through Wi-Fi. */
    public static boolean isWifiAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** BSSID of the connected Wi-Fi access point, or null when not on Wi-Fi or unreadable. */
    public static String getAddress(Context context) {
        if (!isWifiAvailable(context)) {
            return null;
        }
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            return info == null ? null : info.getBSSID();
        } catch (SecurityException e) {
            return null;
        }
    }
}
