/*
 * Receives a download's percentage progress and its error, success and finish outcomes from
 * DownloadManager.
 */
package app.download.task;

import app.download.core.DownloadTask;

public interface DownloadCallback {
    void onProgress(final int progress);

    void onError(final DownloadTask task);

    void onSuccess(final DownloadTask task);

    void onFinish(final DownloadTask task);
}
