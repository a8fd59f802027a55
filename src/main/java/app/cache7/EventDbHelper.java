package app.cache7;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Base of the cache database's table helpers: the open database and the shared cursor and transaction ends. */
public abstract class EventDbHelper {
    public final SQLiteDatabase database;

    public EventDbHelper(SQLiteDatabase database) {
        this.database = database;
    }

    public final void endTransaction() {
        try {
            database.endTransaction();
        } catch (Exception e) {
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
