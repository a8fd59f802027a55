/*
 * Manages the locally stored account record behind a content provider: it reads the record into a
 * Record object, builds one from a JSON server response, syncs or uploads it through
 * SyncService.RequestSender, and wipes or resets it on sign-out. Reads go through queryRecord and
 * readRecord, and the other flows start from that result. DbProvider.tableExists is a shared
 * three-state cache of whether a record row exists. clearAll and resetFlags set it back to null,
 * so the next hasRecord call queries the provider again instead of returning a stale answer.
 */
package app.sdk.account.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;
import org.n.account.core.data.DbProvider;

import app.camera.ui.StringHelper;

import app.login.core.LoginHandler;
import app.login.core.LoginCallback;
import app.login.core.SyncService;
import account.cache.db.AccountProviderHelper;
import app.sdk.account.core.data.AnalyticsTracker;
import app.net.util.RequestHelper;
import app.sdk.account.core.record.Record;
import app.sdk.account.core.record.RecordCache;
import app.sdk.account.core.session.SessionHolder;
import app.net.error.CodedException;
import app.dns.request.Callback2;

public class RecordManager {

    static {
        // touch the string decoder on class load
        StringHelper.decode("");
    }

    /**
     * Builds the URI by concatenating a decoded scheme string with getAuthority, so the result
     * depends on the running package name.
     */
    public static Uri getContentUri(Context context) {
        String auth = getAuthority(context);
        String scheme = StringHelper.decode("");
        return Uri.parse(scheme + auth);
    }

    /**
     * The authority is the package name followed by a fixed decoded suffix, so each app that
     * embeds this code gets its own authority.
     */
    public static String getAuthority(Context context) {
        String pn = context.getPackageName();
        String auth = pn + StringHelper.decode("");
        return auth;
    }

    /**
     * Queries DbProvider's URI, not getContentUri, with a fixed selection and reads only the first
     * matching row. A null cursor, an empty result or any exception while reading all give null.
     * The cursor is closed in every case.
     */
    public static Record queryRecord(Context context) {
        Cursor cursor = context.getContentResolver().query(DbProvider.getContentUri(context), null, StringHelper.decode(""), null, null);
        Record record = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    record = readRecord(cursor);
                }
            } catch (Exception e) {
                // an unreadable row counts as no record
            } finally {
                RequestHelper.closeCursor(cursor);
            }
        }
        return record;
    }

    /**
     * Returns at once, without calling any callback method, when there is no stored record or the
     * record already has a signature. Only a record that exists and is unsigned triggers a sync.
     */
    public static void loadRecord(Context context, final Callback2<Record> callback) {
        Record record = queryRecord(context);
        if (record == null || record.signature != null) return;

        SyncService.RequestSender querySender = new SyncService.RequestSender(context);
        querySender.sync(new Callback2<Record>() {

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }


            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            // The synced record is saved before the caller hears of success, so a callback that
            // queries again sees the new row.
            @Override
            public void onSuccess(Record r) {
                r.save(context);
                if (callback != null) {
                    callback.onSuccess(r);
                }
            }
        });
    }

    /**
     * The cursor must already be positioned on a row. Columns are looked up by name. If a column
     * is missing, getColumnIndex gives -1 and the getter may throw, and queryRecord turns that
     * into a null record.
     */
    public static Record readRecord(Cursor cursor) {

        Record record = new Record();
        record.username = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.nickname = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.type = cursor.getInt(cursor.getColumnIndex(StringHelper.decode("")));
        record.email = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.phone = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.country = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.hash = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.status = cursor.getInt(cursor.getColumnIndex(StringHelper.decode("")));
        record.flag = cursor.getInt(cursor.getColumnIndex(StringHelper.decode("")));
        record.extra = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.rowId = cursor.getLong(cursor.getColumnIndex(StringHelper.decode("")));
        record.content = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.sessionKey = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.timestamp = cursor.getLong(cursor.getColumnIndex(StringHelper.decode("")));
        record.remark = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        record.signature = cursor.getString(cursor.getColumnIndex(StringHelper.decode("")));
        return record;
    }

    /**
     * Any exception stops the remaining steps silently, so a failed delete skips the cleanup that
     * follows it.
     */
    public static void clearAll(Context context) {

        if (context == null) return;

        try {
            // Setting the cache to null makes hasRecord query the provider again after the row is
            // deleted.
            DbProvider.tableExists = null;
            SessionHolder.getInstance().clear();
            AccountProviderHelper.setString(context, "");
            RecordCache.reset(context);
            context.getApplicationContext().getContentResolver().delete(DbProvider.getContentUri(context), null, null);
            AnalyticsTracker.track(context, StringHelper.decode(""));
            // Extra provider paths are deleted only when the named database file exists on disk.
            // This avoids touching a provider whose storage was never created.
            if (context.getDatabasePath(StringHelper.decode("")).exists()) {
                Uri uri = RecordManager.getContentUri(context);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
            }
            // Builds the same scheme-plus-package-authority form as getContentUri, but with its
            // own decoded pieces, and deletes two paths under it.
            if (context.getDatabasePath(StringHelper.decode("")).exists()) {
                String scheme = StringHelper.decode("");
                String auth = context.getPackageName() + StringHelper.decode("");
                Uri uri = Uri.parse(scheme + auth);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(uri, StringHelper.decode("")), null, null);
            }
        } catch (Exception e) {
            // clearing is best effort
        }
    }

    /**
     * The record is read before resetFlags runs, so the request carries the record as it was
     * before the reset. If no row exists, record is null and is passed on as is.
     */
    public static void upload(Context context, final Callback2<String> callback) {
        Record record = queryRecord(context);
        resetFlags(context);

        SyncService.RequestSender loginSender = new SyncService.RequestSender(context);
        loginSender.send(record, new Callback2<String>() {

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(String user) {
                if (callback != null) {
                    callback.onSuccess(user);
                }
            }
        });
    }

    /**
     * Returns without calling back when RequestHelper.isSupported rejects HONEYCOMB or when a
     * local record already exists. A login is attempted only when there is none.
     */
    public static void login(Context context, LoginCallback callback) {
        if (!RequestHelper.isSupported(Build.VERSION_CODES.HONEYCOMB)) return;

        Record record = RecordManager.queryRecord(context);
        if (record != null) return;

        try {
            LoginHandler.LoginHandlerFactory.create(context, 11).login(callback);

        } catch (CodedException e) {
            // A CodedException is only printed, and the callback is never told that the login
            // failed to start.
            e.printStackTrace();
        }
    }

    /**
     * Returns null on any exception. That includes a missing nested object, a missing required
     * user id, since getString throws, and a timestamp in addition that does not parse as a long.
     */
    public static Record fromJson(Context context, JSONObject value, Map<String, String> addition, int state) {

        try {
            Record record = new Record();
            JSONObject response = value.getJSONObject(StringHelper.decode(""));
            String userId = response.getString(StringHelper.decode(""));
            String nickname = response.optString(StringHelper.decode(""));
            // The hash is kept only when state is 3 or 14; in every other state it stays null.
            String userHash = state != 3 && state != 14 ? null
                    : response.optString(StringHelper.decode(""));

            String email = response.optString(StringHelper.decode(""));
            response.optInt(StringHelper.decode(""));
            if (state != 14) {
                response.optString(StringHelper.decode(""));
            } else {
                TextUtils.isEmpty(response.optString(StringHelper.decode("")));
            }
            String phone = null;
            // Phone and country are read only when their keys exist, so an absent key gives null
            // rather than an empty string.
            if (response.has(StringHelper.decode(""))) {
                phone = response.getString(StringHelper.decode(""));
            }
            String country = null;
            if (response.has(StringHelper.decode(""))) {
                country = response.getString(StringHelper.decode(""));
            }
            if (response.has(StringHelper.decode(""))) {
                Integer.parseInt(response.getString(StringHelper.decode("")));
            }
            record.username = userId;
            record.nickname = nickname;
            record.email = email;
            record.phone = phone;
            record.country = country;

            // A null addition map leaves extra, timestamp and signature unset. loadRecord later
            // treats that null signature as a reason to sync.
            if (addition != null) {
                record.extra = addition.get(StringHelper.decode(""));
                if (addition.get(StringHelper.decode("")) != null) {
                    record.timestamp = Long.parseLong(addition.get(StringHelper.decode("")));
                }
                record.signature = addition.get(StringHelper.decode(""));
            }
            // The state passed in becomes the record type, while status and flag are always fixed
            // at 4 and 1.
            record.type = state;
            record.status = 4;
            record.flag = 1;
            record.hash = userHash;

            // Side effect: the shared SessionHolder's remember setting is updated even though the
            // caller only asked for a Record. It is true only when the field equals 1, and a
            // missing field counts as 0.
            boolean remember = response.optInt(StringHelper.decode(""), 0) == 1;
            SessionHolder richer = SessionHolder.getInstance();
            richer.setRemember(remember);

            return record;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Unlike clearAll, this keeps the rows. It flushes the cache instead of resetting it, then
     * sets one column to 0 on the rows that match a fixed selection.
     */
    public static void resetFlags(Context context) {
        try {
            DbProvider.tableExists = null;
            RecordCache.flush(context);
            SessionHolder.getInstance().clear();
            AccountProviderHelper.setString(context, "");
            ContentValues values = new ContentValues();
            values.put(StringHelper.decode(""), Integer.valueOf(0));
            context.getApplicationContext().getContentResolver().update(DbProvider.getContentUri(context), values, StringHelper.decode(""), null);
        } catch (Exception e) {
            // resetting is best effort
        }

        // Tracking sits outside the try block, so it runs even when the update fails.
        AnalyticsTracker.track(context, StringHelper.decode(""));
    }

    /**
     * Runs the query only while the cache is null. After that it returns the cached value until
     * clearAll or resetFlags sets it back to null.
     */
    public static boolean hasRecord(Context context) {
        if (DbProvider.tableExists == null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(DbProvider.getContentUri(context), null, StringHelper.decode(""), null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    DbProvider.tableExists = true;
                } else {
                    DbProvider.tableExists = false;
                }
            } catch (Exception e) {
                // An exception leaves the cache unknown rather than false, so this call returns
                // false but the next call queries again.
                DbProvider.tableExists = null;
            } finally {
                RequestHelper.closeCursor(cursor);
            }
            if (DbProvider.tableExists == null) {
                return false;
            }
            return DbProvider.tableExists;
        }
        return DbProvider.tableExists;
    }
}
