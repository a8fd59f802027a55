package app.cache.model3;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

import app.cache.model2.DownloadInfo;

/**
 * Downloads of a playlist type are fetched part by part from their mirror list; their progress is
 * kept as a small JSON record (the cache key). Other downloads are one file.
 */
public enum CacheUtils {
    EMPTY,
    CACHE;

    public static final String PLAYLIST_MIME = "application/vnd.apple.mpegurl";

    public boolean isCacheable(String mimeType, String path) {
        return PLAYLIST_MIME.equals(mimeType);
    }

    public boolean isCacheValid(String mimeType, String path) {
        return isCacheable(mimeType, path);
    }

    public boolean matches(String mimeType, String path) {
        return isCacheable(mimeType, path);
    }

    public CacheRecord parseRecord(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(cacheKey);
            return new CacheRecord(json.optInt("index"), json.optString("url", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public String decodeUrl(String cacheKey) {
        CacheRecord record = parseRecord(cacheKey);
        return record == null ? null : record.url;
    }

    public int findStartIndex(String cacheKey) {
        CacheRecord record = parseRecord(cacheKey);
        return record == null ? 0 : record.index;
    }

    public String recordOf(int index) throws JSONException {
        return new JSONObject().put("index", index).toString();
    }

    /** The joined file is there and holds data. */
    public boolean verifyFile(String path, List<DownloadInfo.Mirror> parts) {
        return path != null && new File(path).length() > 0;
    }
}
