/*
 * Sets up one HTTP download on its own thread. run builds the start URL, taking it from the
 * decoded cache key when the cached entry is valid. It then requests that URL by hand, following
 * redirects and retrying some statuses, until a 200 arrives or an error is thrown. On 200,
 * prepareDownload reads the headers through readResponseHeaders, may change the file extension to
 * match the served type, and gets the file path from TaskFactory. Results go into the shared
 * DownloadInfo, and failures end in DownloadInfo.notifyError with a code and the last HTTP status.
 */
package app.cache.model2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import app.camera.ui.StringHelper;
import app.cache.model3.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread {
    public Context context;
    public DownloadListener2 listener;
    public DownloadInfo info;
    /**
     * Counts request attempts, including the first. It is incremented before each attempt, so it
     * is 1 while the first response is handled and above 1 once a redirect or retry has happened.
     */
    public int redirectCount;
    /**
     * Last HTTP response code, passed to notifyError on failure; it stays 0 if no response
     * arrived.
     */
    public int statusCode;
    /**
     * Normalized MIME type of the latest response, compared with the type already in info when
     * deciding on an extension change.
     */
    public String mimeType;

    public DownloadThread(Context context, DownloadInfo info, DownloadListener2 listener) {
        this.info = info;
        this.context = context;
        this.listener = listener;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        try {
            URL url2;
            try {
                // Stays empty, so info.url is used, unless a valid cache entry has a non-empty
                // cache key that decodes to a non-empty URL.
                String urlStr = "";
                if (CacheUtils.EMPTY.isCacheValid(this.info.mimeType, this.info.filePath) && !TextUtils.isEmpty(this.info.cacheKey)) {
                    String url = CacheUtils.EMPTY.decodeUrl(this.info.cacheKey);
                    urlStr = TextUtils.isEmpty(url) ? "" : url;
                }
                String urlStr2 = TextUtils.isEmpty(urlStr) ? this.info.url.toString() : urlStr;
                // Spaces are replaced before parsing, and the result is written back so later
                // logging and redirects use the same string.
                this.info.url = urlStr2.replace(" ", StringHelper.transform(""));
                url2 = new URL(this.info.url);
            } catch (MalformedURLException e) {
                // A malformed start URL ends the thread with code 400 before any network request.
                throw new HttpStatusException(400, e);
            }
            while (true) {
                int i = this.redirectCount;
                this.redirectCount = i + 1;
                // Post-increment allows i from 0 to 6, so at most seven requests, and the eighth
                // pass fails with 497. Retries without a redirect, such as the 403 reset or an
                // unexpected status, also use up this count.
                if (i >= 7) {
                    throw new HttpStatusException(497, StringHelper.transform(""));
                }
                HttpURLConnection conn = null;
                try {
                    try {
                        conn = (HttpURLConnection) url2.openConnection();
                        // Automatic redirects are off so that each hop goes through this loop,
                        // where it is counted and recorded in info.
                        conn.setInstanceFollowRedirects(false);
                        conn.setConnectTimeout(NotifyConfig.getTimeoutMs(this.context));
                        conn.setReadTimeout(NotifyConfig.getReadTimeoutMs(this.context));
                        addHeaders(conn);
                        int responseCode = conn.getResponseCode();
                        this.statusCode = responseCode;
                        if (responseCode == 200) {
                            // This is logged before prepareDownload reads the response length, so
                            // it sees expectedLength as it stood before this response.
                            if (this.info.expectedLength >= -1) {
                                EventLogger.logDownloadStart(this.context, this.info.downloadId, this.info.url, this.info.title);
                            }
                            prepareDownload(conn);
                            this.info.markDownloading();
                            conn.disconnect();
                            return;
                        }
                        if (responseCode == 307) {
                            String redirectHeader = conn.getHeaderField(StringHelper.transform(""));
                            // The header value is resolved against the current URL, so a relative
                            // location keeps the current host.
                            URL url3 = new URL(url2, redirectHeader);
                            String nextUrl = url3.toString().replace(" ", StringHelper.transform(""));
                            url2 = new URL(nextUrl);
                            this.info.redirectUrl = nextUrl;
                            if (responseCode == 301) {
                                this.info.url = url2.toString();
                            }
                        } else if (responseCode != 403) {
                            if (responseCode == 500) {
                                throw new HttpStatusException(500, conn.getResponseMessage());
                            }
                            if (responseCode != 503) {
                                switch (responseCode) {
                                    case 301:
                                    case 302:
                                    case 303:
                                        String redirectHeader2 = conn.getHeaderField(StringHelper.transform(""));
                                        URL url4 = new URL(url2, redirectHeader2);
                                        String nextUrl2 = url4.toString().replace(" ", StringHelper.transform(""));
                                        url2 = new URL(nextUrl2);
                                        this.info.redirectUrl = nextUrl2;
                                        // Only 301 updates info.url permanently; 302 and 303 just
                                        // record redirectUrl and follow it.
                                        if (responseCode == 301) {
                                            this.info.url = url2.toString();
                                            break;
                                        }
                                        break;
                                    default:
                                        // An unexpected status is only logged, and the loop
                                        // requests the same URL again until the attempt limit
                                        // gives 497.
                                        HttpStatusException.logUnexpected(responseCode, conn.getResponseMessage());
                                        break;
                                }
                            } else {
                                // A 503 stores a response header value in info before failing.
                                readErrorHeader(conn);
                                throw new HttpStatusException(503, conn.getResponseMessage());
                            }
                        } else {
                            String firstProperty = conn.getRequestProperty(StringHelper.transform(""));
                            String secondProperty = conn.getRequestProperty(StringHelper.transform(""));
                            // A 403 is retried after info.reset() only when at least one of two
                            // request properties holds a value; otherwise it is reported as 503.
                            if (!TextUtils.isEmpty(firstProperty) || !TextUtils.isEmpty(secondProperty)) {
                                this.info.reset();
                            } else {
                                readErrorHeader(conn);
                                throw new HttpStatusException(503, conn.getResponseMessage());
                            }
                        }
                        // Each handled non-200 response is closed before the next pass opens a new
                        // connection.
                        if (conn != null) {
                            conn.disconnect();
                        }
                    } catch (IOException io) {
                        EventLogger.logError(io.getMessage());
                        io.printStackTrace();
                        // Any I/O failure, timeouts included, is mapped to code 495.
                        throw new HttpStatusException(495, io);
                    }
                } catch (Throwable th) {
                    // A connection that is open when an exception is thrown is still closed before
                    // the exception reaches the outer handlers.
                    if (conn != null) {
                        conn.disconnect();
                    }
                    throw th;
                }
            }
        } catch (HttpStatusException ex2) {
            int errorCode = ex2.getErrorCode();
            // The thread reports failures through info instead of throwing, passing the
            // exception's code and the last HTTP status.
            this.info.notifyError(errorCode, this.statusCode, ex2.getMessage());
        } catch (Throwable th2) {
            // Any other throwable, runtime errors included, is mapped to 491.
            this.info.notifyError(491, this.statusCode, th2.getMessage());
        }
    }

    /**
     * getHeaderFieldInt gives -1 when the header is missing or not a number, and negatives are
     * clamped, so the stored value is always zero or more.
     */
    public final void readErrorHeader(HttpURLConnection conn) {
        this.info.errorHeaderValue = conn.getHeaderFieldInt(StringHelper.transform(""), -1);
        if (this.info.errorHeaderValue < 0) {
            this.info.errorHeaderValue = 0L;
        }
    }

    /**
     * Header reading runs first so this.mimeType, the file name and the expected length are set
     * before the checks below. If the cached entry is already valid, it stops there and keeps the
     * existing file path.
     */
    public final void prepareDownload(HttpURLConnection conn) {
        readResponseHeaders(conn);
        if (CacheUtils.EMPTY.isCacheValid(this.info.mimeType, this.info.filePath)) {
            return;
        }
        boolean changed = false;
        // An extension change needs the setting enabled, plus either a redirect (redirectCount
        // above 1) with a served type that differs from the stored one, or a file name ending in a
        // particular suffix.
        if (ActivityTabbedBinding.getSettings(this.context.getApplicationContext()).enabled && ((this.redirectCount > 1 && !TextUtils.equals(this.info.mimeType, this.mimeType)) || (this.info.fileName != null && this.info.fileName.endsWith(StringHelper.transform(""))))) {
            changed = true;
        }
        if (changed && !TextUtils.isEmpty(this.mimeType)) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String extension = mimeTypeMap.getExtensionFromMimeType(this.mimeType);
            // The extension is used only if it is non-empty and matches neither of two excluded
            // values.
            if (extension != null && extension.length() != 0 && !StringHelper.transform("").equals(extension) && !StringHelper.transform("").equals(extension)) {
                int n = this.info.fileName.lastIndexOf(StringHelper.transform(""));
                // Text up to and including the last separator is kept. With the separator at index
                // 5, the first six characters stay and the new extension follows. Without one,
                // lastIndexOf gives -1 and the name becomes just the extension.
                this.info.fileName = this.info.fileName.substring(0, n + 1) + extension;
                this.info.mimeType = this.mimeType;
            }
        }
        // A type from the response fills an empty stored type but never replaces one already set.
        if (TextUtils.isEmpty(this.info.mimeType) && !TextUtils.isEmpty(this.mimeType)) {
            this.info.mimeType = this.mimeType;
        }
        DownloadInfo downloadInfo = this.info;
        // The path TaskFactory returns becomes info.filePath, the path that isCacheValid is given.
        downloadInfo.filePath = TaskFactory.create(this.context, downloadInfo.url, this.info.fileName, null, null, this.info.mimeType, this.info.taskFlags, this.info.expectedLength, this.listener);
    }

    /**
     * Headers from info are added first, skipping pairs with an empty name or value, so a value
     * supplied there keeps the default below from being added. The final setRequestProperty
     * replaces any value for its header, including one from info.
     */
    public final void addHeaders(HttpURLConnection conn) {
        for (Pair<String, String> header : this.info.getHeaders()) {
            if (!TextUtils.isEmpty(header.second) && !TextUtils.isEmpty(header.first)) {
                conn.addRequestProperty(header.first, header.second);
            }
        }
        if (conn.getRequestProperty(StringHelper.transform("")) == null) {
            conn.addRequestProperty(StringHelper.transform(""), getClientHeader());
        }
        conn.setRequestProperty(StringHelper.transform(""), StringHelper.transform(""));
    }

    /**
     * A null clientHeader falls back to a fixed default; an empty string is returned unchanged.
     */
    public final String getClientHeader() {
        String clientHeader = this.info.clientHeader;
        if (clientHeader == null) {
            return StringHelper.transform("");
        }
        return clientHeader;
    }

    public final void readResponseHeaders(HttpURLConnection conn) {
        this.mimeType = DownloadThread2.normalizeMimeType(conn.getContentType());
        this.info.responseMarker = conn.getHeaderField(StringHelper.transform(""));
        // The length is read only when a certain header is absent, and only a positive value
        // replaces info.expectedLength. Otherwise the earlier value stays, for example -1 for an
        // unknown size.
        long length = -1;
        if (conn.getHeaderField(StringHelper.transform("")) == null) {
            length = DownloadThread2.getHeaderLong(conn, StringHelper.transform(""), -1L);
        }
        if (length > 0) {
            this.info.expectedLength = length;
        }
        String nameHint = conn.getHeaderField(StringHelper.transform(""));
        // A name is made only when none is stored. It becomes a file URI string under the cache
        // directory, which is created first if missing.
        if (TextUtils.isEmpty(this.info.fileName)) {
            String fileName = FileNameGenerator.generate(this.info.url, nameHint, this.mimeType);
            File cacheDir = new File(CodeRegistry.getCachePath(this.context));
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            Uri uri = Uri.fromFile(cacheDir);
            Uri entryUri = Uri.withAppendedPath(uri, fileName);
            this.info.fileName = entryUri.toString();
        }
        String resumeHeader = conn.getHeaderField(StringHelper.transform(""));
        // Resumability needs one header to match a fixed value exactly. Otherwise the resume
        // offset is reset to 0, so no earlier offset carries over.
        boolean resumeSupported = StringHelper.transform("").equals(resumeHeader);
        if (resumeSupported) {
            this.info.resumable = true;
        } else {
            this.info.resumable = false;
            this.info.resumeOffset = 0L;
            if (!TextUtils.isEmpty(this.info.filePath)) {
                File file = new File(this.info.filePath);
            }
        }
        // An expectedLength still equal to -1 after the update above means the size is unknown,
        // and that is logged as its own event.
        boolean unknownSize = this.info.expectedLength == -1;
        if (unknownSize) {
            Context context = this.context;
            DownloadInfo downloadInfo = this.info;
            EventLogger.logSimpleEvent(context, downloadInfo.downloadId, downloadInfo.url, this.info.title);
        }
    }
}
