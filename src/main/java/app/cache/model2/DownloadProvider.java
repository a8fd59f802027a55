package app.cache.model2;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.service.DownloadService;

/**
 * The downloads content provider (Checks.contentUri) that ActivityTabbedBinding queues into and
 * EffectFragment runs from. Each row keeps the values it was given (booleans as 1/0, as SQLite
 * keeps them) under an _id; a new row starts the download service (app.service.DownloadService).
 */
public class DownloadProvider extends ContentProvider {
    public static final String ID = "_id";
    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues();
        row.put("data", toJson(new JSONObject(), values).toString());
        long id = helper.getWritableDatabase().insert("downloads", null, row);
        if (id < 0) {
            return null;
        }
        Context context = getContext();
        context.getContentResolver().notifyChange(uri, null);
        context.startService(new Intent(context, DownloadService.class));
        return ContentUris.withAppendedId(Checks.contentUri(context), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<JSONObject> rows = rows(uri);
        Set<String> columns = new LinkedHashSet<>();
        columns.add(ID);
        for (JSONObject row : rows) {
            for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                columns.add(it.next());
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (JSONObject row : rows) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) {
                builder.add(row.isNull(column) ? null : row.opt(column));
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        SQLiteDatabase db = helper.getWritableDatabase();
        for (JSONObject row : rows(uri)) {
            long id = row.optLong(ID);
            row.remove(ID);
            ContentValues data = new ContentValues();
            data.put("data", toJson(row, values).toString());
            count += db.update("downloads", data, "_id = ?", new String[]{String.valueOf(id)});
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        SQLiteDatabase db = helper.getWritableDatabase();
        if (hasId(uri)) {
            count = db.delete("downloads", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
        } else {
            count = db.delete("downloads", null, null);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    public static boolean hasId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    /** The row the Uri names, or every row. */
    public final List<JSONObject> rows(Uri uri) {
        List<JSONObject> rows = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = hasId(uri)
                ? db.rawQuery("SELECT _id, data FROM downloads WHERE _id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))})
                : db.rawQuery("SELECT _id, data FROM downloads ORDER BY _id", null);
        try {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject(c.getString(1));
                row.put(ID, c.getLong(0));
                rows.add(row);
            }
        } catch (JSONException ignored) {
        } finally {
            c.close();
        }
        return rows;
    }

    public static JSONObject toJson(JSONObject row, ContentValues values) {
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1 : 0;
            }
            try {
                row.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException ignored) {
            }
        }
        return row;
    }
}
