package app.cache.model2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Pair;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * One download of the download provider: the values that app.download.model.DownloadTaskInfo
 * copies for the components that watch a download.
 */
public class DownloadInfo implements DownloadListener2 {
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

    /** Whether the network lets a download go on. */
    public enum State { ACTIVE, NO_CONNECTION }

    /** One source of a download split over several addresses. */
    public static class Mirror {
        public String url;

        public Mirror(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public Context context;
    public PermissionChecker2 checker;
    public CacheListener cancelListener;
    public Future<?> running;

    public String filePath;
    public String cacheKey;
    public String redirectUrl;
    public String clientHeader;
    public String userAgent;
    public String responseMarker;
    public String backupUrl;
    public String mime;
    public String detail;
    public long downloadId;
    public long expectedLength = -1;
    public long errorHeaderValue;
    public long resumeOffset;
    public long totalLength = -1;
    public long createdAt = System.currentTimeMillis();
    public long retryAfter;
    public int taskFlags;
    public int networkType = 1;
    public int retries;
    public int stopCode;
    public int type;
    public boolean resumable;
    public boolean chunked;
    public boolean paused;
    public boolean silent;
    public boolean needsDelete;
    public List<Mirror> mirrorUrls;
    public List<PageListJson.PageInfo> pages;
    public final List<Pair<String, String>> headers = new ArrayList<>();

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    public Uri getUri() {
        return ContentUris.withAppendedId(Checks.getUri(context), id);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public State getState() {
        NetworkInfo network = checker == null ? null : checker.getNetworkInfo(networkType);
        return network != null && network.isConnected() ? State.ACTIVE : State.NO_CONNECTION;
    }

    /** Starts the download on the executor when it is queued, or waited long enough for a retry. */
    public synchronized boolean checkIn(ExecutorService executor) {
        if (running != null && !running.isDone()) {
            return true;
        }
        boolean due = status == 190 || (Checks.isWaiting(status) && checker.getTime() >= retryAfter);
        if (!due || paused) {
            return false;
        }
        status = 192;
        running = executor.submit(new Runnable() {
            @Override
            public void run() {
                runDownload();
            }
        });
        return true;
    }

    /** Headers first (DownloadThread picks the file), then the body (DownloadThread2). */
    public void runDownload() {
        new DownloadThread(context, this, this).run();
        if (status == 192) {
            PageListJson.PageInfo page = new PageListJson.PageInfo();
            page.offset = resumable ? resumeOffset : 0L;
            new DownloadThread2(context, checker, this, this, page).run();
        }
    }

    public boolean process(NestedGridDelegate delegate) {
        if (delegate != null) {
            delegate.refresh();
        }
        return status == 192;
    }

    /** Milliseconds until a waiting download may retry; Long.MAX_VALUE when nothing is due. */
    public long getDelay(long now) {
        if (!Checks.isWaiting(status)) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, retryAfter - now);
    }

    public void markDownloading() {
        status = 192;
        ContentValues values = new ContentValues();
        values.put(ActivityTabbedBinding.COLUMN_STATUS, status);
        values.put(Checks.COLUMN_PATH, filePath);
        values.put(Checks.COLUMN_MIME, mimeType);
        values.put(Checks.COLUMN_TOTAL, expectedLength);
        write(values);
    }

    public void notifyError(int code, int httpCode, String message) {
        status = code;
        detail = message;
        ContentValues values = new ContentValues();
        values.put(ActivityTabbedBinding.COLUMN_STATUS, status);
        write(values);
    }

    /** A forbidden answer to a request that carried its own credentials: start over from byte 0. */
    public void reset() {
        resumeOffset = 0L;
        redirectUrl = null;
    }

    public void onForbidden() {
        retries++;
    }

    public void notifyChanged() {
        totalBytes = totalLength;
        ContentValues values = new ContentValues();
        values.put(Checks.COLUMN_TOTAL, totalLength);
        write(values);
    }

    public void saveProgress(PageListJson.PageInfo page) {
        currentBytes = page.offset;
        ContentValues values = new ContentValues();
        values.put(Checks.COLUMN_CURRENT, currentBytes);
        write(values);
    }

    /** The body step's end: its status, and for a retry the time it may start again. */
    public void onFinished(PageListJson.PageInfo page, String message) {
        status = page.code;
        detail = message;
        if (Checks.isWaiting(status)) {
            retries++;
            retryAfter = checker.getTime() + 30000L * retries;
        }
        ContentValues values = new ContentValues();
        values.put(ActivityTabbedBinding.COLUMN_STATUS, status);
        values.put(Checks.COLUMN_CURRENT, currentBytes);
        write(values);
    }

    public void switchMirror(int index) throws JSONException {
        cacheKey = app.cache.model3.CacheUtils.CACHE.recordOf(index + 1);
    }

    public void resetSegments() throws JSONException {
        cacheKey = app.cache.model3.CacheUtils.CACHE.recordOf(0);
    }

    public final void write(ContentValues values) {
        if (context != null) {
            context.getContentResolver().update(getUri(), values, null, null);
        }
    }

    @Override
    public void onBeforeWrite(long id, String path, long size) {
    }

    @Override
    public void onRollback(long id, String path, long size) {
    }

    /** Reads downloads from the provider's rows. */
    public static class Loader {
        public final ContentResolver resolver;
        public final Cursor cursor;

        public Loader(ContentResolver resolver, Cursor cursor) {
            this.resolver = resolver;
            this.cursor = cursor;
        }

        public DownloadInfo load(Context context, PermissionChecker2 checker, CacheListener listener) throws JSONException {
            DownloadInfo info = new DownloadInfo();
            info.context = context;
            info.checker = checker;
            info.cancelListener = listener;
            update(info);
            return info;
        }

        public void update(DownloadInfo info) {
            info.id = getLong(Checks.COLUMN_ID);
            info.url = getString(Checks.COLUMN_URI);
            info.filePath = getString(Checks.COLUMN_PATH);
            info.fileName = getString(Checks.COLUMN_FILE_NAME);
            info.title = getString(Checks.COLUMN_TITLE);
            info.mimeType = getString(Checks.COLUMN_MIME);
            info.mime = info.mimeType;
            info.status = (int) getLong(ActivityTabbedBinding.COLUMN_STATUS);
            info.totalBytes = getLong(Checks.COLUMN_TOTAL);
            info.currentBytes = getLong(Checks.COLUMN_CURRENT);
            info.needsDelete = getLong(Checks.COLUMN_DELETED) == 1L;
        }

        public String getString(String column) {
            int index = cursor.getColumnIndex(column);
            return index < 0 ? null : cursor.getString(index);
        }

        public long getLong(String column) {
            int index = cursor.getColumnIndex(column);
            return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
        }
    }
}
