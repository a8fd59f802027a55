package app.cache;

/**
 * What a crash upload is tagged with: the channel, the app version and the upload path; for the crash
 * handler's service also the app, its build, the crash folders and the report.
 */
public class CacheRecord implements java.io.Serializable {
    public String channelId;
    public String version;
    public String path;
    public String appName;
    public String settings;
    public String appId;
    public String buildId;
    public String versionCode;
    public String[] fileIds;
    public boolean installed;
    public almebex.crashinfo.ActivityResolver store;

    public CacheRecord() {
    }

    public CacheRecord(String channelId, String version, String path) {
        this.channelId = channelId;
        this.version = version;
        this.path = path;
    }
}
