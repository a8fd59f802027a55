/*
 * Contract for a named step that upgrades an SQLite database between versions.
 */
package app.cache7;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
    String getName();

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
