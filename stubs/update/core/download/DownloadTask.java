// Stand-in for update.core.download.DownloadTask (update engine, not served): the listeners of the engine's running download.
package update.core.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the engine's download events to the listeners added. */
public class DownloadTask {

    private final List<DownloadEvents.Listener> listeners = new CopyOnWriteArrayList<>();

    public void addReporter(DownloadEvents.Listener listener) {
        listeners.add(listener);
    }

    public void removeReporter(DownloadEvents.Listener listener) {
        listeners.remove(listener);
    }

    public void progress(long id, long current, long total) {
        for (DownloadEvents.Listener l : listeners) {
            l.onProgress(id, current, total);
        }
    }

    public void completed(long id, String path) {
        for (DownloadEvents.Listener l : listeners) {
            l.onCompleted(id, path);
        }
    }

    public void failed(long id, String cause) {
        for (DownloadEvents.Listener l : listeners) {
            l.onFailed(id, cause);
        }
    }
}
