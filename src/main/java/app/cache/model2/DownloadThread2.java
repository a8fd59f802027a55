/*
 * Downloads one page of a DownloadInfo over HTTP on a background thread and reports a numeric
 * outcome code back to it. doDownload picks the URL. For cacheable content it fetches each mirror
 * URL into its own temp path and then verifies the file; for other content it fetches one segment.
 * fetchSegment makes up to seven connection passes, follows redirects itself and maps HTTP
 * statuses to DownloadException codes. A 200 or 206 response streams through downloadBody and
 * transferData into a RandomAccessFile. Task2 and pageInfo hold the shared progress state, and a
 * finally block hands the result to reportResult.
 */
package app.cache.model2;

import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import org.json.JSONException;

import app.cache.model3.CacheRecord;
import app.cache.model3.CacheUtils;
import app.camera.ui.StringHelper;

public class DownloadThread2 extends Thread {
    public final Context context;
    public final PermissionChecker2 connectivity;
    public final DownloadInfo info;
    public final DownloadListener2 listener;
    public PageListJson.PageInfo pageInfo;

    public DrmConverter drmConverter;
    /**
     * Checked by checkState after every chunk; when true, checkConnectivity runs and clears it.
     * Volatile so a write from another thread is seen by the read loop.
     */
    public volatile boolean networkCheckPending;
    /**
     * Last HTTP status seen by fetchSegment, reported as pageInfo.version; stays 0 if no response
     * arrived.
     */
    public int responseCode;

    public DownloadThread2(Context context,  PermissionChecker2 connectivity, DownloadInfo info,
            DownloadListener2 listener, PageListJson.PageInfo pageInfo) {
        this.context = context;
        this.connectivity = connectivity;
        this.info = info;
        this.listener = listener;
        this.pageInfo = pageInfo;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        doDownload();
    }

    public final void doDownload() {
        final Task2 task = new Task2(info, pageInfo);
        int attempt = pageInfo.attempt;
        // Starts at 491, so an exit through the generic Throwable handler reports 491 unless a
        // code was set earlier in the try.
        int code = 491;
        String msg = null;

        try {
            // The network type recorded here is compared with the current network in the retry
            // decision below.
            NetworkInfo network = connectivity.getNetworkInfo(info.networkType);
            if (network != null) {
                task.networkType = network.getType();
            }
            try {
                // A non-empty backupUrl takes precedence over url.
                task.url = !TextUtils.isEmpty(info.backupUrl)
                        ? new URL(info.backupUrl)
                        : new URL(info.url);
            } catch (MalformedURLException e) {
                // A malformed URL maps to 400, which isRetryableCode rejects.
                throw new DownloadException(400, e);
            }
            boolean cacheResult = false;
            if ( CacheUtils.CACHE.isCacheable(info.mimeType, info.filePath)) {
                // With mirrors, the initial URL is fetched first, segments are reset, and then
                // each mirror i is written to buildTempPath(i). received and pageInfo.offset are
                // zeroed for every mirror so each part starts from byte 0.
                if (info.mirrorUrls != null && info.mirrorUrls.size() != 0) {
                    fetchSegment(task);
                    resetInfo();
                    pageInfo.offset = 0L;
                    for (int i = 0; i < info.mirrorUrls.size(); i++) {
                       task.url=new URL(info.mirrorUrls.get(i).getUrl());
                        task.tempPath=buildTempPath(i);
                        task.received=0L;
                        fetchSegment(task);
                        advanceMirror(i);
                        pageInfo.offset = 0L;
                    }
                }else {
                   String cacheKey= info.cacheKey;

                    // Without a usable mirror list, the mirror loop restarts at the index
                    // findStartIndex returns for the cache key, and only when parseRecord yields a
                    // record.
                    CacheRecord record= CacheUtils.CACHE.parseRecord( cacheKey);
                    int index= CacheUtils.CACHE.findStartIndex( cacheKey);

                    if (record!=null){
                        for (int i = index; i < info.mirrorUrls.size(); i++) {
                           task.url=new URL(info.mirrorUrls.get(i).getUrl());
                            task.tempPath=buildTempPath(i);
                            task.received=0L;
                            fetchSegment(task);
                            advanceMirror(i);
                            pageInfo.offset = 0L;
                        }
                    }
                }
                 // The verification result alone decides success here; a failed check reports 492.
                 cacheResult = CacheUtils.CACHE.verifyFile(
                        info.filePath, info.mirrorUrls);
                if (cacheResult){
                    cacheResult=true;
                }else {
                    code = 492;
                }
            }else {
                // Non-cacheable content succeeds whenever fetchSegment returns without throwing.
                fetchSegment(task);
                cacheResult = true;
            }
            if (cacheResult) {
                code = 200;
            }
        } catch (DownloadException e) {
            msg = e.getMessage();
            String logMessage = StringHelper.decode("") + info.tag + StringHelper.decode("") + msg;
            code = e.getErrorCode();
            if (isRetryableCode(code)) {
                // For retryable codes, attempt restarts at 1 if this run wrote any bytes, else it
                // grows by one. For example, attempt 2 with nothing written becomes 3.
                attempt = task.hasWritten ? 1 : (attempt + 1);
                pageInfo.attempt = attempt;
                // Below the retry limit, a retryable failure becomes 194 if the same network type
                // is still connected, otherwise 195. A 499 is excluded here, so it only affects
                // attempt counting.
                if (info.retries < NotifyConfig.getMaxRetries(context) && code != 499) {
                    NetworkInfo currentNet = connectivity.getNetworkInfo(info.networkType);
                    if (currentNet != null && currentNet.getType() == task.networkType
                            && currentNet.isConnected()) {
                        code = 194;
                    } else {
                        code = 195;
                    }
                }
            }
        } catch (Throwable th) {
            // The message is the first seven stack frames joined together; the code is left
            // unchanged.
            StackTraceElement[] stack = th.getStackTrace();
            if (stack != null) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (StackTraceElement ste : stack) {
                    if (i >= 7) {
                        break;
                    }
                    sb.append(ste.toString());
                    i++;
                }
                msg = sb.toString();
            } else {
                msg = th.getMessage();
            }
            String logMessage = StringHelper.decode("") + info.tag + StringHelper.decode("") + msg;
        } finally {
            // The traffic operation counter is bumped only on success.
            if (code == 200) {
                TrafficStats.incrementOperationCount(1);
            }
            reportResult(task, code, msg, attempt);
        }
    }

    public static boolean isRetryableCode(int code) {
        // Codes 495, 503, 499 and 500 drive the attempt bookkeeping in doDownload.
        return code == 495 || code == 503 || code == 499 || code == 500;
    }

    public void fetchSegment(Task2 task) {
        try {
            // Only retryCount is reset, giving each call its own seven passes.
            task.reset();

            // Resumes from the page's saved offset, which transferData keeps current.
            task.received = pageInfo.offset;
            // Post-increment runs passes with retryCount 0 through 6. Redirects and handled 403s
            // consume passes, and exhausting all seven yields 497.
            while (task.retryCount++ < 7) {
                HttpURLConnection conn = null;
                try {
                    // Throws 195 before connecting when the download state is not ACTIVE.
                    checkConnectivity();

                    conn = (HttpURLConnection) task.url.openConnection();
                    // Redirects are handled by this loop so the new URL can be cleaned and a 301
                    // remembered.
                    conn.setInstanceFollowRedirects(false);
                    conn.setConnectTimeout(NotifyConfig.getTimeoutMs(context));
                    conn.setReadTimeout(NotifyConfig.getReadTimeoutMs(context));

                    applyHeaders(task, conn);

                    responseCode = conn.getResponseCode();
                    if (responseCode == 200) {
                        // A 200 carries the whole body. For a chunked page that needs bytes beyond
                        // position 0, the range was not honoured, so the request fails with 489.
                        // For example, startOffset 1000 fails even when received is 0.
                        if (info.chunked && pageInfo.startOffset + task.received > 0) {
                            throw new DownloadException(489, StringHelper.decode(""));
                        }
                        String mime =
                                normalizeMimeType(conn.getContentType());
                        // A content type equal to the decoded constant is rejected with 499.
                        if (StringHelper.decode("").equals(mime)) {
                            throw new DownloadException(499, StringHelper.decode(""));
                        }
                        updateTotalLength(conn);
                        downloadBody(task, conn);
                        if (conn == null) {
                            return;
                        }
                        conn.disconnect();
                        return;
                    } else if (responseCode != 206) {
                        if (responseCode == 403) {
                            // A 403 fails with 489 unless one of the two request headers was set.
                            // Otherwise info.onForbidden runs and the loop disconnects and tries
                            // again.
                            boolean hasToken = !TextUtils.isEmpty(conn.getRequestProperty(
                                    StringHelper.decode("")));
                            boolean hasUid = !TextUtils.isEmpty(conn.getRequestProperty(
                                    StringHelper.decode("")));
                            if (!(hasToken || hasUid)) {
                                throw new DownloadException(489, StringHelper.decode(""));
                            }
                            // retry the request after the forbidden response is handled
                            info.onForbidden();
                        } else if (responseCode == 416) {
                            throw new DownloadException(489, StringHelper.decode(""));
                        } else if (responseCode == 500) {
                            throw new DownloadException(500, conn.getResponseMessage());
                        } else if (responseCode == 503) {
                            // Records the Content-Length before throwing, so reportResult can
                            // store it as pageInfo.length.
                            readContentLength(task, conn);
                            throw new DownloadException(503, conn.getResponseMessage());
                        } else if (responseCode == 301 || responseCode == 302 ||
                                responseCode == 303 || responseCode == 307) {
                            String loc = conn.getHeaderField(StringHelper.decode(""));
                            // The Location value is resolved against the current URL, spaces are
                            // replaced, and only a 301 is stored as redirectUrl. Control then
                            // reaches the disconnect below and the next pass.
                            task.url = new URL(task.url, loc);
                            String replaceStr = task.url.toString().replace(" ", StringHelper.decode(""));
                            task.url = new URL(replaceStr);
                            if (responseCode == 301) {
                                task.redirectUrl = task.url.toString();
                            }
                            if (conn == null) {
                                continue;
                            }
                        } else {
                            DownloadException.fail(responseCode, conn.getResponseMessage());
                            return;
                        }
                    } else {
                        // A 206 partial response is written at the requested offset without the
                        // range check applied to 200.
                        updateTotalLength(conn);
                        downloadBody(task, conn);
                        if (conn == null) {
                            return;
                        }
                        conn.disconnect();
                        return;
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    throw new DownloadException(495, e);
                } catch (Throwable e) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    throw e;
                }
            }
            // Reached only when all seven passes ended in a redirect or a handled 403.
            throw new DownloadException(497, StringHelper.decode(""));
        } catch (Throwable t) {
            // DownloadException is propagated without being declared
            throw sneakyThrow(t);
        }
    }

    public final void applyHeaders(Task2 task, HttpURLConnection conn) {
        // Header pairs with an empty name or value are skipped.
        for (Pair<String, String> entry : info.getHeaders()) {
            if (!TextUtils.isEmpty(entry.second) && !TextUtils.isEmpty(entry.first)) {
                conn.addRequestProperty(entry.first, entry.second);
            }
        }
        // The user-agent default is added only when the caller's headers did not supply it.
        if (conn.getRequestProperty(StringHelper.decode("")) == null) {
            conn.addRequestProperty(StringHelper.decode(""), getUserAgent());
        }
        conn.setRequestProperty(StringHelper.decode(""), StringHelper.decode(""));

        // The range starts at startOffset plus received. An end bound of pageInfo.size is appended
        // for every page except the last, so with 4 pages, index 3 stays open-ended. The page
        // count comes from info.pages when present, else from configuration.
        if (info.chunked) {
            String range = StringHelper.decode("") + (task.received + pageInfo.startOffset) +
                    StringHelper.decode("");
            int partCount = NotifyConfig.getConnectionCount(context);
            if (info.pages != null) {
                partCount = info.pages.size();
            }
            if (pageInfo.index < partCount - 1) {
                range = range + pageInfo.size;
            }
            conn.addRequestProperty(StringHelper.decode(""), range);
        } else {
            // Non-chunked downloads restart from zero, so the existing target file is deleted. The
            // target is the temp path for cacheable content with a cache key, otherwise filePath.
            task.received = 0L;

            boolean isCacheContent =
                    CacheUtils.CACHE.isCacheable(info.mimeType, info.filePath);
            boolean cacheEnabled = isCacheContent && !TextUtils.isEmpty(info.cacheKey);

            String targetPath = cacheEnabled ? task.tempPath : info.filePath;
            if (!TextUtils.isEmpty(targetPath)) {
                File oldFile = new File(targetPath);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
        }
        // received can only be positive here on the chunked path, since the other branch zeroed
        // it.
        if (task.received > 0) {
            task.resumed = true;
        }
        if (task.extraHeader != null) {
            conn.addRequestProperty(StringHelper.decode(""), task.extraHeader);
        }
    }

    public final void readContentLength(Task2 task, HttpURLConnection conn) {
        // A missing or negative length is stored as 0.
        task.contentLength = conn.getHeaderFieldInt(StringHelper.decode(""), -1);
        if (task.contentLength < 0) {
            task.contentLength = 0;
        }
    }

    public final void updateTotalLength(HttpURLConnection conn) {
        // Only cacheable content updates the total. The length header is read only when the other
        // header is absent, and info is updated and notified only when the value is known and
        // differs.
        if (CacheUtils.CACHE.isCacheable(info.mimeType, info.filePath)) {
            long totalLength = -1;
            boolean hasContentRange =
                    conn.getHeaderField(StringHelper.decode("")) != null;
            if (!hasContentRange) {
                totalLength = getHeaderLong(conn, StringHelper.decode(""), -1);
            }
            if (info.totalLength != totalLength && totalLength != -1) {
                info.totalLength = totalLength;
                info.notifyChanged();
            }
        }
    }

    public final void transferData(RandomAccessFile out, Task2 task, InputStream in)
            throws DownloadException {
        // DRM content needs a converter before any data is written; failing to open one gives 406.
        if (AdResult.isDrmMime(task.mimeType)) {
            drmConverter = DrmConverter.open(context, task.mimeType);
            if (drmConverter == null) {
                throw new DownloadException(406, StringHelper.decode("") + task.mimeType
                        + StringHelper.decode(""));
            }
        }
        byte[] buffer = new byte[8192 * 2];
        while (true) {
            int read = readStream(task, buffer, in);
            // At end of stream the page progress is saved and the file is closed here;
            // downloadBody's quiet close follows.
            if (read == -1) {
                finishSegment(task);
                if (out != null) {
                    try {
                        out.close();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            // Each chunk is written, then received advances and is copied into pageInfo.offset, so
            // a later pass resumes exactly after the last written byte.
            task.hasWritten = true;
            writeChunk(out, task, buffer, read);
            task.received += read;
            pageInfo.offset = task.received;

            reportProgress(task);
            checkState(task);
        }
    }

    public final int readStream(Task2 task, byte[] buffer, InputStream in)
            throws DownloadException {
        try {
            return in.read(buffer);
        } catch (IOException e) {
            // On a read failure the byte count is persisted through the content resolver before
            // deciding the code.
            ContentValues values = new ContentValues();
            values.put(StringHelper.decode(""), task.received);
            context.getContentResolver().update(info.getUri(), values, null, null);

            checkConnectivity();
            // DRM content fails with 489, which isRetryableCode rejects; other content gets
            // retryable 495. A connectivity failure throws 195 first.
            if (isDrmTask(task)) {
                throw new DownloadException(489, StringHelper.decode("") + e
                        + StringHelper.decode(""), e);
            }
            throw new DownloadException(495, StringHelper.decode("") + e, e);
        }
    }

    public final boolean isDrmTask(Task2 task) {
        return AdResult.isDrmMime(task.mimeType);
    }

    public final void writeChunk(RandomAccessFile out, Task2 task, byte[] buffer, int size)
            throws DownloadException {
        // The listener is told the write size before any bytes reach the file.
        listener.onBeforeWrite(info.id, task.tempPath, size);

        byte[] toWrite = buffer;
        int length = size;
        boolean recovered = false;
        // A failed write or decrypt is retried once after onRollback. A second failure throws 490
        // if the download was stopped with 490, else 492. Decryption restarts from the original
        // buffer on the retry.
        while (true) {
            try {
                if (AdResult.isDrmMime(info.mimeType)) {
                    toWrite = drmConverter.decrypt(buffer, size);
                    if (toWrite == null) {
                        throw new DownloadException(492, StringHelper.decode(""));
                    }
                    length = toWrite.length;
                }
                out.length();
                out.write(toWrite, 0, length);
                return;
            } catch (Exception e) {
                if (!recovered) {
                    listener.onRollback(info.id, task.tempPath, length);
                    recovered = true;
                } else if (info.stopCode != 490) {
                    throw new DownloadException(492, StringHelper.decode("") + e);
                } else {
                    throw new DownloadException(490, StringHelper.decode(""));
                }
            }
        }
    }

    /**
     * Input stream errors map to 495, file errors to 492; both streams are closed quietly in the
     * finally.
     */
    public final void downloadBody(Task2 task, HttpURLConnection conn) throws DownloadException {
        RandomAccessFile out = null;
        InputStream in;
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            throw new DownloadException(495, e);
        }
        try {
            File segment = new File(task.tempPath);
            out = new RandomAccessFile(segment, StringHelper.decode(""));
            // Writes land at the page start plus bytes already received; startOffset 1000 with 200
            // received seeks to 1200.
            out.seek(pageInfo.startOffset + task.received);

            transferData(out, task, in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new DownloadException(492, e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new DownloadException(492, e);
        } finally {
            HashUtils.closeQuietly(in);
            HashUtils.closeQuietly(out);
        }
    }

    public final void finishSegment(Task2 task) {
        info.saveProgress( pageInfo);
    }

    public final void reportProgress(Task2 task) {
        // Progress is saved only when more than 4096 bytes and more than 1000 ms have passed since
        // the last save. For example, 10000 received with 4000 reported and 1500 ms elapsed
        // triggers a save.
        long now = SystemClock.elapsedRealtime();

        long delta = task.received - task.reportedBytes;
        if (delta > 4096L) {
            long delay = now - task.lastReportTime;

            if (delay > 1000) {
                info.saveProgress(pageInfo);
                task.reportedBytes = task.received;
                task.lastReportTime = now;
            }
        }
    }

    public final void checkState(Task2 task) throws DownloadException {
        // Status and stop flags are read under the info lock. Status 1 throws 193, and a 490 stop
        // code or pause throws 490.
        synchronized (info) {
            if (info.status == 1) {
                throw new DownloadException(193, StringHelper.decode(""));
            }
            if (info.stopCode == 490 || info.paused) {
                throw new DownloadException(490, StringHelper.decode(""));
            }
        }
        if (networkCheckPending) {
            checkConnectivity();
        }
    }

    public final void checkConnectivity() throws DownloadException {
        // The pending flag is cleared before the state check, so one request causes one check.
        networkCheckPending = false;
        DownloadInfo.State state = info.getState();
        if (state != DownloadInfo.State.ACTIVE) {
            throw new DownloadException(195, state.name());
        }
    }

    public final void reportResult(Task2 task, int code, String msg, int attempt) {
        // Copies the outcome, attempt, content length and last HTTP status into the page before
        // info.onFinished.
        pageInfo.code = code;
        pageInfo.attempt = attempt;
        pageInfo.length = task.contentLength;
        pageInfo.version = responseCode;
        info.onFinished( pageInfo, msg);
    }

    public static String normalizeMimeType(String type) {
        if (type == null) {
            return null;
        }
        // Lower-cases the value and cuts at the first ';'. For example, "Text/HTML; charset=UTF-8"
        // becomes "text/html".
        String trim = type.trim().toLowerCase(Locale.ROOT);
        int idx = trim.indexOf(59);
        if (idx == -1) {
            return trim;
        }
        return trim.substring(0, idx);
    }

    public static long getHeaderLong(URLConnection conn, String key, long defaultValue) {
        try {
            // A missing header passes null to parseLong, which throws NumberFormatException, so
            // defaultValue is returned.
            return Long.parseLong(conn.getHeaderField(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public final String getUserAgent() {
        return this.info.userAgent == null ? StringHelper.decode("") : info.userAgent;
    }

    public final void advanceMirror(int i)  throws JSONException {
        info.switchMirror(i);
    }
    public final void resetInfo()  throws JSONException {
        info.resetSegments();
    }
    public final String buildTempPath(int i) {
        // Returns an empty path when the marker is absent, first or last in filePath. Otherwise it
        // returns the prefix before the marker, then the marker constant, then the mirror index.
        int dotPos = info.filePath.lastIndexOf(StringHelper.decode(""));
        return (dotPos <= 0 || dotPos >= info.filePath.length() - 1)
                ? ""
                : info.filePath.substring(0, dotPos) + StringHelper.decode("") + i;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mutable per-fetch state shared by fetchSegment, applyHeaders, transferData and reportResult.
     */
    public static class Task2 {
        public int retryCount;
        public String tempPath;
        public String mimeType;
        public URL url;
        public String redirectUrl;
        public int contentLength;
        public boolean hasWritten;
        public long received;
        public long reportedBytes;
        public long lastReportTime;
        public int networkType ;
        public boolean resumed;
        public String extraHeader;

        public Task2(DownloadInfo info,  PageListJson.PageInfo pagedownload) {
            this.contentLength = 0;
            this.hasWritten = false;
            this.received = 0L;
            this.reportedBytes = 0L;
            this.lastReportTime = 0L;
            this.networkType = 1;
            this.mimeType = DownloadThread2.normalizeMimeType(info.mimeType);
            String url = info.url;
            this.tempPath = info.filePath;
            // received starts from the page's saved offset, overriding the zero set above;
            // tempPath starts as the final file path.
            this.received = pagedownload.offset;
        }

        public void reset() {
            this.retryCount = 0;
        }
    }


}
