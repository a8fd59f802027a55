/*
 * Adds the exp table during upgrades from schema versions below 3. getName returns the same CREATE
 * statement.
 */
package app.cache7;

import android.database.sqlite.SQLiteDatabase;

public final class ExpMigration implements DatabaseMigration {
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from 2 to 5 runs this, and one from 3 to 5 skips it. IF NOT EXISTS tolerates
        // a table that already exists.
        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE IF NOT EXISTS exp (" +
                    "fid TEXT, lid TEXT, vid TEXT, et INTEGER, cfg TEXT, wo INTEGER);");
        }
    }

    @Override
    public final String getName() {
        return "CREATE TABLE IF NOT EXISTS exp (" +
                "fid TEXT, lid TEXT, vid TEXT, et INTEGER, cfg TEXT, wo INTEGER);";
    }
}
