/*
 * Empty default for the hook Room calls after an auto-migration, so the database is left
 * untouched.
 */
package compat.room.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationSpecDefaults {
    public static void onPostMigrate(AutoMigrationSpec autoMigrationSpec, SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
