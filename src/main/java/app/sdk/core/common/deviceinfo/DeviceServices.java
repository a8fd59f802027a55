/*
 * Gives static access to the Wi-Fi and connectivity system services, returning the current Wi-Fi
 * connection and the active network.
 */
package app.sdk.core.common.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The system services the app SDK reads device facts from.
 */
public final class DeviceServices {
    private DeviceServices() {
    }

    public static WifiInfo getWifiInfo(Object caller, Context context) {
        // The application context ties the Wi-Fi manager to the process rather than to the
        // caller's component.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getConnectionInfo();
    }

    public static NetworkInfo getNetworkInfo(Object caller, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, so callers must check before reading it.
        return manager.getActiveNetworkInfo();
    }
}
