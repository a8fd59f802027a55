package app.cache.model2;

/** Told by DownloadThread2 around each write of a downloaded block. */
public interface DownloadListener2 {
    void onBeforeWrite(long id, String path, long size);

    void onRollback(long id, String path, long size);
}
