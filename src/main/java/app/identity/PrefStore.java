package app.identity;

import android.content.Context;
import android.net.Uri;

/**
 * Keeps the last measured download speed of each host.
 */
public class PrefStore {
    private static final String PREFS_NAME = "net_speed";

    /**
     * Stores the speed (bytes per millisecond) measured for the host of url.
     */
    public static void reportSpeed(Context context, String url, int speed) {
        if (context == null || url == null) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            host = url;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(host, speed).apply();
    }

}
