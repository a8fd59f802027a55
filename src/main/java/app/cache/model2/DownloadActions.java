package app.cache.model2;

/** Broadcast actions of the download engine, one set per application package. */
public final class DownloadActions {
    private DownloadActions() {
    }

    /** Wakes the download service (DownloadJobService and the alarm send it to the receiver). */
    public static String getAction(String packageName) {
        return packageName + ".download.WAKEUP";
    }

    /** A download's state changed; DownloadReceiver tells the listeners (sent to the app's own package). */
    public static final String EVENT = "app.cache.model2.DOWNLOAD_EVENT";
}
