package app.cache.model3;

/** Where a download fetched part by part stands: the next part and its address. */
public class CacheRecord {
    public final int index;
    public final String url;

    public CacheRecord(int index, String url) {
        this.index = index;
        this.url = url;
    }
}
