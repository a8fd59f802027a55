/*
 * Defaults for per-connection SQL that always report support as false and always throw
 * UnsupportedOperationException on execution, so callers should check support first.
 */
package compat.sqlite.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqliteDatabaseDefaults {
    public static void execPerConnectionSQL(SupportSQLiteDatabase supportSQLiteDatabase, String str, Object[] objArr) {
        throw new UnsupportedOperationException();
    }

    public static boolean isExecPerConnectionSQLSupported(SupportSQLiteDatabase supportSQLiteDatabase) {
        return false;
    }
}
