package app.cache;

/** What a crash upload is tagged with: the channel, the app version and the upload path. */
public class CacheRecord {
    public String channelId;
    public String version;
    public String path;

    public CacheRecord(String channelId, String version, String path) {
        this.channelId = channelId;
        this.version = version;
        this.path = path;
    }
}
