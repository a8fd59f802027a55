/*
 * Data access for the SQLite table f, which is keyed by file name in f_n and holds a view count in
 * v_c and a status in st. Writes run in one transaction under a lock on FileDao.class and swallow
 * exceptions. Reads return the rows collected so far, or an empty list, when an error occurs. save
 * and saveAll upsert whole records through exists and update, while addCounts adjusts the counts
 * of existing rows.
 */
package app.cache7;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.AdConfig;

import java.util.ArrayList;
import java.util.List;

public final class FileDao extends EventDbHelper {
    public FileDao(SQLiteDatabase database) {
        super(database);
    }

    public final void saveAll(List<FileRecord> records) {
        // Null or empty input returns before taking the lock or starting a transaction.
        if (records == null || records.isEmpty()) return;
        synchronized (FileDao.class) {
            try {
                database.beginTransaction();
                for (FileRecord r : records) {
                    if (exists(r)) update(r);
                    else database.insert("f", null, r.toValues());
                }
                // An exception in any record skips this line, so the batch is not marked
                // successful.
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                super.endTransaction();
            }
            AdConfig adConfig = AdConfig.INSTANCE;
        }
    }

    public final void addCounts(java.util.Map<String, Integer> toUpsert) {
        if (toUpsert == null || toUpsert.isEmpty()) return;
        synchronized (FileDao.class) {
            try {
                database.beginTransaction();
                for (java.util.Map.Entry<String, Integer> entry : toUpsert.entrySet()) {
                    String fileName = entry.getKey();
                    // A null count throws while unboxing, outside the inner catch. The outer catch
                    // then ends the batch without marking it successful.
                    int delta = entry.getValue();
                    Cursor cursor = null;
                    try {
                        cursor = database.query("f", new String[]{"v_c"}, "f_n=?", new String[]{fileName}, null, null, null);
                        // Names with no row are skipped and nothing is inserted. For example, a
                        // stored 3 with delta 2 becomes 5, and with delta -1 becomes 2.
                        if (cursor != null && cursor.moveToFirst()) {
                            int current = cursor.getInt(0);
                            ContentValues cv = new ContentValues();
                            cv.put("v_c", current + delta);
                            database.update("f", cv, "f_n=?", new String[]{fileName});
                        }
                    } catch (Exception e) {
                    } finally {
                        EventDbHelper.closeCursor(cursor);
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                super.endTransaction();
            }
            AdConfig adConfig = AdConfig.INSTANCE;
        }
    }

    public final List<String> getTopFileNames() {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns up to ten names with a positive count, highest count first. Ties come back
            // in whatever order SQLite returns them.
            cursor = database.query("f", new String[]{"f_n"}, "v_c>0", null, null, null, "v_c DESC", "10");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            EventDbHelper.closeCursor(cursor);
        }
        return result;
    }

    public final List<FileRecord> getNonRsFiles() {
        List<FileRecord> files = new ArrayList<>();
        Cursor cursor = null;
        try {
            // In LIKE, _ matches any single character and ASCII letters match regardless of case.
            // So this excludes every name of the form rs?d? followed by anything.
            cursor = database.query("f", null, "f_n NOT LIKE ?", new String[]{"rs_d_%"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    files.add(new FileRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            EventDbHelper.closeCursor(cursor);
        }
        return files;
    }

    public final List<FileRecord> getNotCompleted() {
        List<FileRecord> files = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Status 64 is the value ConfigSaveTask stores once a file is written and moved into
            // place.
            cursor = database.query("f", null, "st!=?", new String[]{"64"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    files.add(new FileRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            EventDbHelper.closeCursor(cursor);
        }
        return files;
    }

    public final void save(FileRecord record) {
        if (record == null) return;
        synchronized (FileDao.class) {
            try {
                database.beginTransaction();
                if (exists(record)) update(record);
                else database.insert("f", null, record.toValues());
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                super.endTransaction();
            }
            AdConfig adConfig = AdConfig.INSTANCE;
        }
    }

    /**
     * A query error reports false, so save and saveAll would then insert rather than update.
     */
    public final boolean exists(FileRecord record) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            cursor = database.query("f", new String[]{"_id"}, "f_n=?", new String[]{record.fileName}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) exists = true;
        } catch (Exception e) {
            return false;
        } finally {
            EventDbHelper.closeCursor(cursor);
        }
        return exists;
    }

    /**
     * Overwrites every column from toValues on the rows with the same name. It takes no lock or
     * transaction itself; save and saveAll supply both.
     */
    public final void update(FileRecord record) {
        ContentValues values = record.toValues();
        database.update("f", values, "f_n=?", new String[]{record.fileName});
    }

    public final List<FileRecord> getRsFiles() {
        List<FileRecord> files = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Uses the same pattern as getNonRsFiles, with the opposite match.
            cursor = database.query("f", null, "f_n LIKE ?", new String[]{"rs_d_%"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    files.add(new FileRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            EventDbHelper.closeCursor(cursor);
        }
        return files;
    }
}
