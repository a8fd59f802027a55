package app.cache.model2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network and clock of the download engine. */
public class PermissionChecker2 {
    public final Context context;

    public PermissionChecker2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The active network (the type asked for is only a preference here); null when offline. */
    @SuppressWarnings("deprecation")
    public NetworkInfo getNetworkInfo(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public long getTime() {
        return System.currentTimeMillis();
    }

    /** Forgets a removed download; nothing is kept per download here. */
    public void remove(long id) {
    }
}
