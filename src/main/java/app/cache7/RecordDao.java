/*
 * Stores CacheRecord rows in the SQLite table aa. saveAll replaces the whole table with the given
 * list, and getAll reads every row back through CacheRecord's cursor constructor. Writes take a
 * lock on RecordDao.class and run in one transaction.
 */
package app.cache7;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

public final class RecordDao extends EventDbHelper {
    public RecordDao(SQLiteDatabase database) {
        super(database);
    }

    public final void saveAll(List<CacheRecord> records) {
        // Only null is rejected. An empty list still deletes every row and commits an empty table.
        if (records == null) return;
        // The lock is on the class, so saves are serialized across all RecordDao instances.
        synchronized (RecordDao.class) {
            try {
                System.currentTimeMillis();
                database.beginTransaction();
                // Clearing first makes the list the table's complete new contents. If an insert
                // throws, the transaction is not marked successful.
                database.delete("aa", null, null);
                for (CacheRecord r : records) {
                    SQLiteDatabase db = database;
                    // Writes one row per record. Int fields are boxed with Integer.valueOf for
                    // ContentValues.
                    ContentValues values = new ContentValues();
                    values.put("p", r.packageName);
                    values.put("vn", r.versionName);
                    values.put("vc", Integer.valueOf(r.versionCode));
                    values.put("d_u", r.dataUrl);
                    values.put("d_m", r.dataMd5);
                    values.put("d_s", Integer.valueOf(r.dataSize));
                    values.put("m_d", r.metaData);
                    values.put("t1", r.time1);
                    values.put("t2", r.time2);
                    values.put("i_u", r.itemUrl);
                    values.put("b", r.bundleKey);
                    values.put("a", r.author);
                    values.put("f", Integer.valueOf(r.flags));
                    values.put("ts", r.timestamp);
                    values.put("n_i_u", r.nextItemUrl);
                    values.put("n_t1", r.nextTime1);
                    values.put("n_t2", r.nextTime2);
                    values.put("a_l", r.adLabel);
                    values.put("a_i", r.adId);
                    values.put("s", r.state);
                    db.insert("aa", null, values);
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                super.endTransaction();
            }
            AdConfig adConfig = AdConfig.INSTANCE;
        }
    }

    public final List<CacheRecord> getAll() {
        List<CacheRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Reads every column of every row. An error part-way returns the records read so far.
            cursor = database.query("aa", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    records.add(new CacheRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            EventDbHelper.closeCursor(cursor);
        }
        return records;
    }
}
