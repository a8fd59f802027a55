package app.download.core;

/** Events of a DownloadTask, delivered on the main thread; override the ones needed. */
public abstract class DownloadListener {
    public void onTaskAdd(DownloadTask task, int totalTaskNum, int nowTaskIndex) {
    }

    public void onTaskRetry(DownloadTask task, int times, int retryTimes) {
    }

    public void onTaskStop(DownloadTask task) {
    }

    /** Before the body is read: target path, whether it resumes, bytes so far and in total (-1 unknown). */
    public void onTaskPre(DownloadTask task, String path, boolean resume, int current, int total) {
    }

    /** Bytes written so far and in total (0 when not known). */
    public void onTaskProgress(DownloadTask task, int progress, int max) {
    }

    /** The file is written. */
    public void onTaskEnd(DownloadTask task) {
    }

    public void onTaskError(DownloadTask task, Throwable e) {
    }

    /** Last event of every run, after onTaskEnd or onTaskError. */
    public void onTaskComplete(DownloadTask task) {
    }
}
