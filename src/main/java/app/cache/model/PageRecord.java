package app.cache.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.cache.sdk.core.PurchaseFlowKt;
import app.push.task.PushTaskDao;
import app.camera.ui.StringHelper;
import db2.DbHelper;
import sdk.runtime.Engine;

public class PageRecord implements Parcelable {
    public long id = -1;
    public String key = null;
    public String data = "";
    public long timestamp = 0;
    public String source = null;
    public int status = -1;
    public long lastUsed = 0;
    public int count = 0;
    public int version;
    public long ttl;

    public PageRecord() {
    }

    public static PageRecord readFromParcel(Parcel in) {
        PageRecord record = new PageRecord();
        record.id = in.readLong();
        record.key = in.readString();
        record.timestamp = in.readLong();
        record.source = in.readString();
        record.status = in.readInt();
        record.count = in.readInt();
        record.version = in.readInt();
        record.ttl = in.readLong();
        record.data = in.readString();
        return record;
    }

    public static synchronized boolean exists(PageRecord record) {
        // 查询该条记录是否已经存在
        boolean exists = false;
        String selection = StringHelper.transform("");
        SQLiteDatabase db = DbHelper.getReadDatabase(Engine.AppSdk.getContext());
        if (db != null) {
            String[] projection = null;
            String[] selectionArgs = {record.key};
            String sortOrder = null;
            Cursor cursor = db.query(
                    StringHelper.transform(""),   // The table to query
                    projection,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,                   // don't group the rows
                    null,                   // don't filter by row groups
                    sortOrder               // The sort order
            );
            if (cursor != null) {
                exists = cursor.moveToFirst();
                cursor.close();
            }
        }
        return exists;
    }

    public static PageRecord fromParcel(Parcel parcel) {
        return PageRecord.readFromParcel(parcel);
    }

    public static PageRecord fromJson(String json) {
        try {
            PageRecord record = new PageRecord();
            JSONObject data = new JSONObject(json);
            record.id = data.optLong(StringHelper.transform(""));
            record.key = data.optString(StringHelper.transform(""));
            record.data = data.optString(StringHelper.transform(""));
            record.timestamp = data.optLong(StringHelper.transform(""));
            record.source = data.optString(StringHelper.transform(""));
            record.status = data.optInt(StringHelper.transform(""));
            record.lastUsed = data.optLong(StringHelper.transform(""));
            record.count = data.optInt(StringHelper.transform(""));
            record.version = data.optInt(StringHelper.transform(""));
            record.ttl = data.optLong(StringHelper.transform(""));
            return record;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PageRecord fromCursor(Cursor cursor) {
        if (cursor != null) {
            PageRecord record = new PageRecord();
            record.id = cursor.getLong(cursor.getColumnIndex(StringHelper.transform("")));
            record.key = cursor.getString(cursor.getColumnIndex(StringHelper.transform("")));
            record.timestamp = cursor.getLong(cursor.getColumnIndex(StringHelper.transform("")));
            record.source = cursor.getString(cursor.getColumnIndex(StringHelper.transform("")));
            record.status = cursor.getInt(cursor.getColumnIndex(StringHelper.transform("")));
            record.count = cursor.getInt(cursor.getColumnIndex(StringHelper.transform("")));
            record.version = cursor.getInt(cursor.getColumnIndex(StringHelper.transform("")));
            record.data = cursor.getString(cursor.getColumnIndex(StringHelper.transform("")));
            return record;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeString(this.key);
        out.writeLong(this.timestamp);
        out.writeString(this.source);
        out.writeInt(this.status);
        out.writeInt(this.count);
        out.writeInt(this.version);
        out.writeLong(this.ttl);
        out.writeString(this.data);
    }

    public static final Parcelable.Creator<PageRecord> CREATOR
            = new Parcelable.Creator<PageRecord>() {
        public PageRecord createFromParcel(Parcel in) {
            return PageRecord.fromParcel(in);
        }

        public PageRecord[] newArray(int size) {
            return new PageRecord[size];
        }
    };

    public long save() {
        synchronized (PushTaskDao.class) {
            // 保存当前内容到数据库
            final ContentValues values = new ContentValues();
            values.put(StringHelper.transform(""), key);
            values.put(StringHelper.transform(""), System.currentTimeMillis() / 1000);
            values.put(StringHelper.transform(""), timestamp);
            values.put(StringHelper.transform(""), source);
            values.put(StringHelper.transform(""), System.currentTimeMillis() / 1000 + ttl);
            if (lastUsed < timestamp) {
                values.put(StringHelper.transform(""), PageRecord.Status.NEW);
            } else {
                values.put(StringHelper.transform(""), PageRecord.Status.READ);
            }
            values.put(StringHelper.transform(""), count);
            values.put(StringHelper.transform(""), lastUsed);
            values.put(StringHelper.transform(""), version);
            values.put(StringHelper.transform(""), data);
            // 获取数据库
            SQLiteDatabase db = DbHelper.getWriteDatabase(Engine.AppSdk.getContext());
            if (db == null) {
                return -1;
            }
            // 未设置时，取查询结果加一
            Long duration = null;
            if ((values.get(StringHelper.transform(""))) == null) {
                Long timeStampMax = 1L;
                String request = StringHelper.transform("");
                Cursor cursor = db.rawQuery(request, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        timeStampMax = cursor.getLong(0);
                    }
                    cursor.close();
                }
                timeStampMax += 1;
                duration = timeStampMax;
                values.put(StringHelper.transform(""), timeStampMax);
            } else {
                duration = values.getAsLong(StringHelper.transform(""));
            }
            // 删除超出保存范围的内容
            int keepDays = PurchaseFlowKt.getKeepDays();
            if (duration != null && duration > 1 && keepDays != 0) {
                long expire = duration - 60 * 60 * 24 * keepDays;
                String clause = StringHelper.transform("");
                db.delete(StringHelper.transform(""), clause, new String[]{String.valueOf(expire)});
            }
            return db.insert(StringHelper.transform(""), null, values);
        }
    }

    public String toJson() {
        try {
            JSONObject data = new JSONObject();
            data.put(StringHelper.transform(""), id);
            data.put(StringHelper.transform(""), key);
            data.put(StringHelper.transform(""), this.data);
            data.put(StringHelper.transform(""), timestamp);
            data.put(StringHelper.transform(""), source);
            data.put(StringHelper.transform(""), status);
            data.put(StringHelper.transform(""), lastUsed);
            data.put(StringHelper.transform(""), count);
            data.put(StringHelper.transform(""), version);
            data.put(StringHelper.transform(""), ttl);
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void broadcastRecord() {
        Context context = Engine.AppSdk.getContext();
        Intent broadcast = new Intent();
        broadcast.putExtra(StringHelper.transform(""), this);
        broadcast.setAction(StringHelper.transform(""));
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    public void broadcastRefresh() {
        Context context = Engine.AppSdk.getContext();
        Intent broadcast = new Intent();
        broadcast.setAction(StringHelper.transform(""));
        broadcast.setPackage(context.getPackageName());
        context.sendBroadcast(broadcast);
    }

    public static class Status {
        public static final int NEW = 1;
        public static final int READ = -1;
    }
}
