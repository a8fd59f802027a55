package app.download.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The downloader that fetches update packages: enqueues downloads, reads their status and tells
 * the registered reporters what happens to them.
 */
public abstract class PermissionCallback {

    private final List<DownloadReporter> reporters = new CopyOnWriteArrayList<>();

    /** The folder the update packages are written to. */
    public abstract String getNeptuneDownloadDir(Context context);

    /** Starts a download and answers its id. */
    public abstract long enqueue(Context context, String url, String fileName, String version, boolean useWifi, boolean wifiOnly);

    public abstract int queryDownloadStatus(Context context, long downloadId);

    public abstract void cancel(Context context, long downloadId);

    public abstract int statusFailed();

    public abstract int statusFinish();

    public abstract boolean isDownloading(int status);

    public void addReporter(DownloadReporter reporter) {
        if (reporter != null && !reporters.contains(reporter)) {
            reporters.add(reporter);
        }
    }

    public void removeReporter(DownloadReporter reporter) {
        reporters.remove(reporter);
    }

    public void notifyStartDownloadPrepared(long id, String url) {
        for (DownloadReporter r : reporters) {
            r.onStartDownloadPrepared(id, url);
        }
    }

    public void notifyProgress(long id, long total, long downloaded) {
        for (DownloadReporter r : reporters) {
            r.onProgress(id, total, downloaded);
        }
    }

    public void notifySuccess(long id, String path) {
        for (DownloadReporter r : reporters) {
            r.onDownloadSuccess(id, path);
        }
    }

    public void notifyFailed(long id, String reason) {
        for (DownloadReporter r : reporters) {
            r.onDownloadFailed(id, reason);
        }
    }
}
