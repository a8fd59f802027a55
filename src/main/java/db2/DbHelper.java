package db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the stored pages (app.cache.model.PageRecord). The readers name its table and
 * columns through hidden strings, so the schema is theirs; this opens the file once per process and
 * gives null when it can't be opened.
 */
public final class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "page_records.db";
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    private static synchronized DbHelper get(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static SQLiteDatabase getReadDatabase(Context context) {
        try {
            return get(context).getReadableDatabase();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static SQLiteDatabase getWriteDatabase(Context context) {
        try {
            return get(context).getWritableDatabase();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
