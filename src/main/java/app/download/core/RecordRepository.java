/*
 * Persists PageRecord objects as one preferences store per key, named by toStoreName. It works
 * mainly through PrefsHelper, with a direct SharedPreferences fallback in load and remove. save
 * writes the listed fields plus a digest and the current time, and load rebuilds a record with
 * defaults for missing values. The single-value getters read one entry without loading the rest.
 * find adds the version and flags entries that load leaves out, while markInstalling and touch
 * record the current time in the same store.
 */
package app.download.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.camera.ui.StringHelper;

import app.cache.ipc.PrefsHelper;
import app.device.check.DigestUtil;
import app.device.check.HexEncoder;

@SuppressLint("LongLogTag")
public class RecordRepository {
    @NonNull
    public static PageRecord load(@NonNull Context context, @NonNull String pageKey) {
        String storeName = toStoreName(pageKey);
        Map<String, ?> all;
        // If PrefsHelper throws, the same store is read directly from SharedPreferences in private
        // mode. A null result becomes an empty map, so a key that was never saved yields a record
        // of default values rather than null.
        try {
            all = PrefsHelper.getAll(context, storeName);
        } catch (Exception e) {
            // fall back to reading the preferences directly
            all = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getAll();
        }
        if (all == null) all = new HashMap<>();
        // Each entry is cast to a fixed type, so an entry stored with a different type throws
        // ClassCastException. Missing values default to Integer.MIN_VALUE for code, -1 for index
        // and status, and an empty string for text fields.
        Integer code = (Integer) all.get(StringHelper.transform(""));
        int _code = code != null ? code : Integer.MIN_VALUE;
        String name = (String) all.get(StringHelper.transform(""));
        String _name = name != null ? name : "";
        Integer index = (Integer) all.get(StringHelper.transform(""));
        int _index = index != null ? index : -1;
        String cookie = (String) all.get(StringHelper.transform(""));
        String _cookie = cookie != null ? cookie : "";
        String url = (String) all.get(StringHelper.transform(""));
        String _url = url != null ? url : "";
        Integer status = (Integer) all.get(StringHelper.transform(""));
        int _status = status != null ? status : -1;
        String referer = (String) all.get(StringHelper.transform(""));
        String _referer = referer != null ? referer : "";
        String path = (String) all.get(StringHelper.transform(""));
        String _path = path != null ? path : "";
        String note = (String) all.get(StringHelper.transform(""));
        String _note = note != null ? note : "";
        String etag = (String) all.get(StringHelper.transform(""));
        String _etag = etag != null ? etag : "";
        String lastModified = (String) all.get(StringHelper.transform(""));
        String _lastModified = lastModified != null ? lastModified : "";
        String content = (String) all.get(StringHelper.transform(""));
        String _content = content != null ? content : "";
        String mime = (String) all.get(StringHelper.transform(""));
        String _mime = mime != null ? mime : "";
        String extra5 = (String) all.get(StringHelper.transform(""));
        String _extra5 = extra5 != null ? extra5 : "";
        String extra2 = (String) all.get(StringHelper.transform(""));
        String _extra2 = extra2 != null ? extra2 : "";
        String extra1 = (String) all.get(StringHelper.transform(""));
        String _extra1 = extra1 != null ? extra1 : "";
        String extra4 = (String) all.get(StringHelper.transform(""));
        String _extra4 = extra4 != null ? extra4 : "";
        String extra3 = (String) all.get(StringHelper.transform(""));
        String _extra3 = extra3 != null ? extra3 : "";

        // A missing timestamp gives 0 here, whereas getTimestamp reports a missing value as -1.
        Long timestamp = (Long) all.get(StringHelper.transform(""));
        long _timestamp = timestamp != null ? timestamp : 0L;
        // The record's key comes from the pageKey argument, not from a stored value. The
        // constructor normalises line endings in content and note again.
        return new PageRecord(
                pageKey,
                _name,
                _code,
                _path,
                _index,
                _url,
                _referer,
                _cookie,
                _content,
                _etag,
                _extra5,
                _mime,
                _note,
                _extra1,
                _extra2,
                _extra3,
                _extra4,
                _lastModified,
                _status,
                _timestamp);
    }

    /**
     * Writes the fields in a single PrefsHelper.putBundle call. The stored time is the current
     * clock, not record.timestamp, and version and flags are not part of the bundle.
     */
    public static void save(@NonNull Context context, @NonNull PageRecord record) {
        String key = record.key;
        String storeName = toStoreName(key);
        Bundle data = new Bundle();
        data.putString(StringHelper.transform(""), record.key);
        data.putString(StringHelper.transform(""), record.name);
        data.putString(StringHelper.transform(""), record.content);
        data.putString(StringHelper.transform(""), record.lastModified);
        data.putString(StringHelper.transform(""), record.url);
        data.putString(StringHelper.transform(""), record.cookie);
        data.putString(StringHelper.transform(""), record.referer);
        data.putString(StringHelper.transform(""), record.etag);
        data.putString(StringHelper.transform(""), record.extra5);
        data.putString(StringHelper.transform(""), record.mime);
        data.putString(StringHelper.transform(""), record.note);
        data.putString(StringHelper.transform(""), record.path);
        data.putString(StringHelper.transform(""), record.extra1);
        data.putString(StringHelper.transform(""), record.extra2);
        data.putString(StringHelper.transform(""), record.extra3);
        data.putString(StringHelper.transform(""), record.extra4);
        // The digest is computed from the record's fields at save time, so it reflects the values
        // written alongside it.
        data.putString(StringHelper.transform(""), digest(record));
        data.putInt(StringHelper.transform(""), record.code);
        data.putInt(StringHelper.transform(""), record.status);
        data.putInt(StringHelper.transform(""), record.index);

        data.putLong(StringHelper.transform(""), System.currentTimeMillis());
        PrefsHelper.putBundle(context, storeName, data);
    }

    /**
     * Writes only one long entry holding the current time and leaves the other fields of the
     * record as they are.
     */
    public static void touch(@NonNull Context context, @NonNull String key) {
        String storeName = toStoreName(key);
        PrefsHelper.putLong(context, storeName, StringHelper.transform(""), System.currentTimeMillis());
    }

    /**
     * If PrefsHelper throws, the fallback clears the whole store through apply, which writes
     * asynchronously.
     */
    public static void remove(@NonNull Context context, @NonNull String key) {
        String storeName = toStoreName(key);
        try {
            PrefsHelper.clear(context, storeName);
        } catch (Exception e) {
            SharedPreferences pageRecordPref = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
            pageRecordPref.edit().clear().apply();
        }
    }

    public static long getTimestamp(@NonNull Context context, @NonNull String key) {
        String storeName = toStoreName(key);
        return PrefsHelper.getLong(context, storeName, StringHelper.transform(""), -1L);
    }

    public static int getIntValue(@NonNull Context context, @NonNull String key) {
        String storeName = toStoreName(key);
        return PrefsHelper.getInt(context, storeName, StringHelper.transform(""), -1);
    }

    public static String getStringValue(@NonNull Context context, @NonNull String key) {
        String storeName = toStoreName(key);
        return PrefsHelper.getString(context, storeName, StringHelper.transform(""), null);
    }

    /**
     * Returns Integer.MIN_VALUE when no value is stored, the same default load uses for code. This
     * keeps a stored 0 or -1 distinguishable from an absent value.
     */
    public static int getStatusCode(@NonNull Context context, @NonNull String key) {
        String storeName = toStoreName(key);
        return PrefsHelper.getInt(context, storeName, StringHelper.transform(""), Integer.MIN_VALUE);
    }

    @NonNull
    public static String toStoreName(@NonNull String key){
        return key + StringHelper.transform("");
    }

    // hex-encoded digest over the record's fields
    public static String digest(PageRecord record) {
        // Fields are joined without separators, and null fields appear as the text null. key,
        // referer, extra5, status and timestamp are not included, so changing only those leaves
        // the digest unchanged. For example, name a, code 12 and index 3 start the string as a123.
        String sb = record.name +
                record.code +
                record.index +
                record.content +
                record.lastModified +
                record.url +
                record.cookie +
                record.etag +
                record.mime +
                record.note +
                record.path +
                record.extra1 +
                record.extra2 +
                record.extra3 +
                record.extra4;
        // The string's bytes, in the platform default charset, are digested with the algorithm
        // named by StringHelper.transform and then hex-encoded by HexEncoder.
        return HexEncoder.encode(DigestUtil.digest(StringHelper.transform(""), sb.getBytes()));
    }


    /** The package's download record with its offered version and flags. */
    @NonNull
    public static PageRecord find(@NonNull Context context, @NonNull String packageName) {
        // load supplies the stored fields. version is -1 and flags is 0 when their entries are
        // missing.
        PageRecord record = load(context, packageName);
        record.version = getVersion(context, packageName);
        record.flags = getFlags(context, packageName);
        return record;
    }

    public static int getVersion(@NonNull Context context, @NonNull String packageName) {
        return PrefsHelper.getInt(context, toStoreName(packageName), "version", -1);
    }

    public static int getFlags(@NonNull Context context, @NonNull String packageName) {
        return PrefsHelper.getInt(context, toStoreName(packageName), "flags", 0);
    }

    /** Notes when the user chose to install the package. */
    public static void markInstalling(@NonNull Context context, @NonNull String packageName) {
        // Stores the current time under the installing key of the package's store. Nothing in this
        // class reads that entry back.
        PrefsHelper.putLong(context, toStoreName(packageName), "installing", System.currentTimeMillis());
    }
}
