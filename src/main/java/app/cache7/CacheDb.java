package app.cache7;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.cache.strings.AppSdk;

/**
 * The sync cache database: files (f), app entries (aa), synced values (a), modules (m_t, DbSchema) and
 * experiments (exp, ExpMigration), with one helper per table. Opened on the app's context on first use.
 */
public final class CacheDb {
    public static final CacheDb INSTANCE = new CacheDb();

    private Context context;
    private Open open;

    private synchronized Open open() {
        Context current = AppSdk.getContext();
        if (open == null || context != current) {
            context = current;
            open = new Open(current);
        }
        return open;
    }

    public SQLiteDatabase db() {
        return open().db;
    }

    public FileDao files() {
        return open().files;
    }

    public RecordDao records() {
        return open().records;
    }

    public SqliteCacheStore values() {
        return open().values;
    }

    public static void saveFile(FileRecord record) {
        INSTANCE.files().save(record);
    }

    public static void saveRecords(List<CacheRecord> records) {
        INSTANCE.records().saveAll(records);
    }

    /** The files of the last sync (saves each, keyed by name). */
    public static void markFilesFailed(List<FileRecord> records) {
        INSTANCE.files().saveAll(records);
    }

    public static List<FileRecord> loadFiles() {
        List<FileRecord> all = new ArrayList<>(INSTANCE.files().getNonRsFiles());
        all.addAll(INSTANCE.files().getRsFiles());
        return all;
    }

    public static void removeFiles(List<FileRecord> records) {
        for (FileRecord record : records) {
            INSTANCE.db().delete("f", "f_n=?", new String[]{record.fileName});
        }
    }

    /** The files known here, which a batch's records are matched against. */
    public List<FileRecord> getPending() {
        return loadFiles();
    }

    /** Each page as a module row (m_t): name, publish time and value. */
    public void saveMeta(List<PageResult> pages) {
        SQLiteDatabase db = db();
        for (PageResult page : pages) {
            ContentValues values = new ContentValues();
            values.put("m_n", ModuleRecord.codec.encode(page.name));
            values.put("l_s_t", page.publishTime);
            values.put("d", page.value);
            if (db.update("m_t", values, "m_n=?", new String[]{values.getAsString("m_n")}) == 0) {
                db.insert("m_t", null, values);
            }
        }
    }

    /** Each write above commits on its own; nothing is left to commit. */
    public void commit() {
    }

    public void saveEntries(List<StatEntry> entries) {
        values().saveEntries(entries);
    }

    /** Synced values held now. */
    public int getActiveCount() {
        return values().count();
    }

    private static final class Open extends SQLiteOpenHelper {
        final SQLiteDatabase db;
        final FileDao files;
        final RecordDao records;
        final SqliteCacheStore values;

        Open(Context context) {
            super(context, "cache7.db", null, 3);
            db = getWritableDatabase();
            files = new FileDao(db);
            records = new RecordDao(db);
            values = new SqliteCacheStore(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS f (_id INTEGER PRIMARY KEY, f_n TEXT, f_f_n TEXT, fs INTEGER, st INTEGER, "
                    + "d_u TEXT, d_m TEXT, d_s INTEGER, m_d TEXT, a TEXT, v_c INTEGER DEFAULT 0);");
            db.execSQL("CREATE TABLE IF NOT EXISTS aa (_id INTEGER PRIMARY KEY, p TEXT, vn TEXT, vc INTEGER, d_u TEXT, d_m TEXT, "
                    + "d_s INTEGER, m_d TEXT, t1 TEXT, t2 TEXT, i_u TEXT, b TEXT, a TEXT, f INTEGER, ts INTEGER, n_i_u TEXT, "
                    + "n_t1 TEXT, n_t2 TEXT, a_l TEXT, a_i TEXT, s INTEGER);");
            db.execSQL("CREATE TABLE IF NOT EXISTS a (_id INTEGER PRIMARY KEY, k TEXT, v BLOB, a INTEGER, ut INTEGER, m_n TEXT, "
                    + "v_c INTEGER DEFAULT 0);");
            db.execSQL(new DbSchema().getName());
            db.execSQL(new ExpMigration().getName());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            new DbSchema().onUpgrade(db, oldVersion, newVersion);
            new ExpMigration().onUpgrade(db, oldVersion, newVersion);
        }
    }
}
