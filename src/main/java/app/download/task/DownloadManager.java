/*
 * Starts a download from a URL into a file path and turns the task listener's events into
 * DownloadCallback calls. download builds an anonymous listener that forwards progress as a
 * percentage, reports end outcomes and errors, and maps completion to finish. It then creates the
 * task through the AiResultFragment singleton, sets the path and listener, keeps the task in
 * downloadTask, and starts it. Add, retry and stop events only check their argument.
 */
package app.download.task;

import android.content.Context;

import lib.runtime.internal.TextUtils2;

import app.download.core.AiResultFragment;
import app.download.core.DownloadListener;
import app.download.core.DownloadTask;

public final class DownloadManager {
    public final Context context;
    /**
     * Holds the most recently started task; each download call replaces it.
     */
    public DownloadTask downloadTask;

    public final Context getContext() {
        return this.context;
    }

    public final int download(final String url, final String filePath, final DownloadCallback callback) {
        TextUtils2.checkNotNullParameter(url, "url");
        TextUtils2.checkNotNullParameter(filePath, "filePath");
        TextUtils2.checkNotNullParameter(callback, "callback");
        DownloadListener listener = new DownloadListener(){

            @Override
            public void onTaskAdd(DownloadTask task, int totalTaskNum, int nowTaskIndex) {
                TextUtils2.checkNotNullParameter(task, "task");
            }

            @Override
            public void onTaskRetry(DownloadTask task, int times, int retryTimes) {
                TextUtils2.checkNotNullParameter(task, "task");
            }

            @Override
            public void onTaskStop(DownloadTask task) {
                TextUtils2.checkNotNullParameter(task, "task");
            }

            @Override
            public void onTaskPre(DownloadTask task, String path, boolean resume, int current, int total) {
                super.onTaskPre(task, path, resume, current, total);
            }

            @Override
            public void onTaskProgress(DownloadTask task, int progress, int max) {
                TextUtils2.checkNotNullParameter(task, "task");
                if (max != 0) {
                    // Example: 30 of 120 gives 30 * 100 / 120 = 25; multiplying first keeps
                    // integer division from rounding to 0, and a max of 0 reports nothing.
                    callback.onProgress(progress * 100 / max);
                }
            }

            // A finished task without a file name counts as a failure.
            @Override
            public void onTaskEnd(DownloadTask task) {
                // A null task reaches onError as null, since this method skips the parameter
                // check.
                if (task == null) {
                    callback.onError(task);
                }
                if (task != null) {
                    if (task.getFilename() == null) {
                        callback.onError(task);
                    } else {
                        callback.onSuccess(task);
                    }
                }

            }

            @Override
            public void onTaskError(DownloadTask task, Throwable e) {
                TextUtils2.checkNotNullParameter(task, "task");
                TextUtils2.checkNotNullParameter(e, "e");
                callback.onError(task);
            }

            @Override
            public void onTaskComplete(DownloadTask task) {
                TextUtils2.checkNotNullParameter(task, "task");
                System.currentTimeMillis();
                // Completion maps to onFinish, separately from the success or error chosen in
                // onTaskEnd.
                callback.onFinish(task);
            }
        };
        DownloadTask task = AiResultFragment.getInstance().createTask(url);
        task.setPath(filePath);
        task.setListener(listener);
        this.downloadTask = task;
        TextUtils2.checkNotNull(task);
        return task.start();
    }

    /**
     * The context is only stored and exposed through getContext; download does not use it.
     */
    public DownloadManager(Context context) {
        TextUtils2.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
