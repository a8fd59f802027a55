/*
 * reportProgress takes a callback and a progress value and does nothing with them.
 */
package app.download.task;

public final class TaskUtilsKt {
    public static void reportProgress(DownloadCallback callback, int progress) {
    }
}
