// Stand-in for update.core.download.DownloadEvents (update engine, not served): the events of one package download.
package update.core.download;

public class DownloadEvents {

    /** Hears a download's progress, completion and failure; the defaults do nothing. */
    public abstract static class Listener {
        public void onProgress(long taskId, long current, long total) {
        }

        public void onCompleted(long taskId, String path) {
        }

        public void onFailed(long taskId, String cause) {
        }
    }
}
