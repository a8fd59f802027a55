package app.cache.model2;

/**
 * One download of the download provider: the values that app.download.model.DownloadTaskInfo
 * copies for the components that watch a download.
 */
public class DownloadInfo {
    public long id;
    public String url = "";
    public String title;
    public String description;
    public String mimeType;
    public String fileName;
    public String packageName;
    public int status;
    public long currentBytes;
    public long totalBytes;
    public int speed;
    public int supportNetwork;
    public long dateAdded;
    public String extra;
    public int retryCount;
    public int priority;
    public String remark = "";
    public String extraInfo = "";
    public String tag = "";
}
