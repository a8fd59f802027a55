/*
 * Holds one page or download record as mostly final fields, built either from explicit values (as
 * RecordRepository.load does) or from a ConfigAccessor, which stamps the current time. Both
 * constructors convert CRLF line endings to LF in content and note. timestamp, version and flags
 * stay mutable; RecordRepository.find fills version and flags, and neither constructor sets them.
 */
package app.download.core;

import androidx.annotation.NonNull;

import app.config6.ConfigAccessor;

/**
 * 页面记录
 */
public class PageRecord implements Cloneable {
    public final String key;
    public final String name;
    public final int code;
    public final String url;
    public final String content;
    public final String referer;
    public final String etag;
    public final String extra5;
    public final String lastModified;
    public final String path;
    public final String cookie;
    public final String mime;
    public long timestamp;
    public final String note;
    public final String extra1;
    public final String extra2;
    public final String extra3;
    public final String extra4;
    public final int index;
    public final int status;
    /** Offered version and download flags of a package record; see RecordRepository.find. */
    public int version;
    public int flags;

    public PageRecord(
            String key,
            String name,
            int code,
            String path,
            int index,
            String url,
            String referer,
            String cookie,
            String content,
            String etag,
            String extra5,
            String mime,
            String note,
            String extra1,
            String extra2,
            String extra3,
            String extra4,
            String lastModified,
            int status,
            long timestamp) {
        this.key = key;
        this.name = name;
        this.code = code;
        this.url = url;
        this.content = normalizeNewlines(content);
        this.referer = referer;
        this.etag = etag;
        this.extra5 = extra5;
        this.lastModified = lastModified;
        this.path = path;
        this.cookie = cookie;
        this.mime = mime;
        this.note = normalizeNewlines(note);
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.index = index;
        this.status = status;
        this.timestamp = timestamp;
    }

    /**
     * Copies each field from the accessor but takes timestamp from the current clock instead of
     * the source. version and flags are left at 0.
     */
    public PageRecord(ConfigAccessor page) {
        key = page.getKey();
        code = page.getCode();
        name = page.getName();
        url = page.getUrl();
        content = normalizeNewlines(page.getContent());
        referer = page.getReferer();
        etag = page.getEtag();
        extra5 = page.getExtra5();
        lastModified = page.getLastModified();
        path = page.getPath();
        cookie = page.getCookie();
        mime = page.getMime();
        timestamp = System.currentTimeMillis();
        note = normalizeNewlines(page.getNote());
        extra1 = page.getExtra1();
        extra2 = page.getExtra2();
        extra3 = page.getExtra3();
        extra4 = page.getExtra4();
        index = page.getIndex();
        status = page.getStatus();
    }

    /**
     * Turns each CRLF pair into LF, so a\r\nb becomes a\nb. A lone \r is kept, and null passes
     * through unchanged. The contains check skips the regex replace when nothing would change.
     */
    public static String normalizeNewlines(String input) {
        if (input == null) return null;
        if (input.contains("\r\n")) {
            return input.replaceAll("\r\n", "\n");
        } else {
            return input;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Because the class implements Cloneable, Object.clone returns a field-by-field copy. All
     * fields are strings or primitives, so changing the copy's timestamp, version or flags leaves
     * the original unchanged.
     */
    public PageRecord copy() throws CloneNotSupportedException {
        return (PageRecord) super.clone();
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
