package app.cache.model2;

import android.content.Context;

/** Timeouts, retries and the wake-up action of the download engine. */
public final class NotifyConfig {
    private NotifyConfig() {
    }

    public static String getActionName(String packageName) {
        return DownloadActions.getAction(packageName);
    }

    public static int getTimeoutMs(Context context) {
        return 20000;
    }

    public static int getReadTimeoutMs(Context context) {
        return 20000;
    }

    public static int getMaxRetries(Context context) {
        return 5;
    }

    /** Parts a download is split into when the server takes ranges. */
    public static int getConnectionCount(Context context) {
        return 1;
    }
}
