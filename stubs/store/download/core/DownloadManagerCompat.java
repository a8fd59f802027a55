// Stand-in for store.download.core.DownloadManagerCompat (download library of the update engine, not served), over the system DownloadManager.
package store.download.core;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.download.core.PermissionCallback;

/** Enqueues update packages with the system download service and reads their status. */
public class DownloadManagerCompat extends PermissionCallback {

    private static DownloadManager manager(Context context) {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public String getNeptuneDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "downloads");
        }
        return dir.getAbsolutePath();
    }

    @Override
    public long enqueue(Context context, String url, String fileName, String version, boolean useWifi, boolean wifiOnly) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(new File(getNeptuneDownloadDir(context), fileName)));
        if (wifiOnly) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        long id = manager(context).enqueue(request);
        return id;
    }

    /** The system status of the download, or -1 when it is unknown. */
    @Override
    public int queryDownloadStatus(Context context, long downloadId) {
        Cursor cursor = null;
        try {
            cursor = manager(context).query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    @Override
    public void cancel(Context context, long downloadId) {
        manager(context).remove(downloadId);
    }

    @Override
    public int statusFailed() {
        return DownloadManager.STATUS_FAILED;
    }

    @Override
    public int statusFinish() {
        return DownloadManager.STATUS_SUCCESSFUL;
    }

    @Override
    public boolean isDownloading(int status) {
        return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED;
    }
    @Override
    public long enqueue(Context context, String url, String fileName, String version, String targetName, boolean useWifi, boolean wifiOnly) {
        return enqueue(context, url, fileName, version, useWifi, wifiOnly);
    }

    @Override
    public boolean isDownloaded(Context context, long downloadId) {
        return queryDownloadStatus(context, downloadId) == statusFinish();
    }

    @Override
    public boolean isDownloading(Context context, long downloadId) {
        return isDownloading(queryDownloadStatus(context, downloadId));
    }

    @Override
    public File queryDownloadLocalFile(Context context, long downloadId) {
        return null;
    }

    @Override
    public int statusStart() {
        return DownloadManager.STATUS_RUNNING;
    }

    @Override
    public int statusPause() {
        return DownloadManager.STATUS_PAUSED;
    }
}
