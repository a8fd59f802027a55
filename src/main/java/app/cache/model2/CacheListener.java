package app.cache.model2;

/** Told when a running download is cancelled. */
public interface CacheListener {
    void onCancel(long id);
}
