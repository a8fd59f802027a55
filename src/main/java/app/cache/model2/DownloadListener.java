package app.cache.model2;

import app.download.model.DownloadTaskInfo;

/** Told of a download's steps by DownloadReceiver (added through ActivityTabbedBinding). */
public interface DownloadListener {
    void onCreate(long downloadId);

    void onStart(long downloadId);

    void onProgress(DownloadTaskInfo task);

    void onSuccess(DownloadTaskInfo task);

    void onFailed(DownloadTaskInfo task);

    void onPaused(DownloadTaskInfo task);

    void onRetry(long downloadId);

    void onRemoved(DownloadTaskInfo task);

    void onWait(DownloadTaskInfo task);
}
