/*
 * Exposes a table-creation statement through the migration interface's getName accessor; onUpgrade
 * does nothing for any version pair.
 */
package app.cache7;

import android.database.sqlite.SQLiteDatabase;

public final class DbSchema implements DatabaseMigration {

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public final String getName() {
        // IF NOT EXISTS makes the statement safe to repeat: when m_t already exists, its columns
        // and rows stay as they are.
        return "CREATE TABLE IF NOT EXISTS m_t (" +
                "_id INTEGER PRIMARY KEY, " +
                "m_n TEXT, " +
                "m_i INTEGER, " +
                "l_s_t INTEGER, " +
                "c3 INTEGER, " +
                "d TEXT);";
    }
}
