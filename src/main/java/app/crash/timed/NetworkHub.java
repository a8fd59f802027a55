package app.crash.timed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.cache.strings.AppSdk;
import app.crash.core.Settings;

/** The sync's remote settings. */
public final class NetworkHub {
    public static final NetworkHub INSTANCE = new NetworkHub();

    /** The remote setting key as an int; def when unset or not a number. */
    public static int sample(String key, int def) {
        try {
            return Integer.parseInt(AppSdk.getStringOrDefault(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean isOnline() {
        ConnectivityManager manager = AppSdk.getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether a synced file's arrival is reported: for every named file. */
    public static boolean isEnabled(String fileName) {
        return fileName != null;
    }

    /** The settings once the SDK runs, else null. */
    public static Settings getInstance() {
        return AppSdk.isInitialized() ? Settings.INSTANCE : null;
    }
}
