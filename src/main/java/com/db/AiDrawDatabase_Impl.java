/*
 * Supplies the concrete database behind the abstract class. It builds an open helper whose
 * delegate creates, drops and checks the two tables, and wires up change tracking for them. It
 * also provides a bulk clear, the DAO-to-converter map, and a lazily created RecordDao. On first
 * creation createAllTables runs. Each open records the database, starts the invalidation tracker
 * and calls registered callbacks. onValidateSchema compares the expected columns of each table
 * with those read from the file and reports the first mismatch.
 */
package com.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.app.dao.ExtraRecordDao;
import app.db.app.dao.ExtraRecordDaoImpl;
import app.db.dao.RecordDao;
import app.db.dao.RecordDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiDrawDatabase_Impl extends AiDrawDatabase {
    // Caches the single RecordDaoImpl for this database. It is volatile because recordDao reads it
    // outside the lock before checking again under it.
    public volatile RecordDao recordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version passed to the delegate must equal the version in the @Database annotation.
        // The two hash strings passed at the end let RoomOpenHelper tell whether an existing file
        // was created with this exact schema.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Fields that are never null become INTEGER NOT NULL, and the rest are nullable
                // TEXT. Every name, type and nullability here must match the column map in
                // onValidateSchema, or opening an existing file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ai_draw_record` (`AUTO_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AI_CREATE_TYPE` INTEGER NOT NULL, `AI_CREATE_ID` TEXT, `AI_RESULT_URL` TEXT, `RESOURCE_ID` TEXT, `RESULT_CODE` INTEGER NOT NULL, `NAME` TEXT, `CATEGORY_ID` TEXT, `CATEGORY_NAME` TEXT, `TOPIC_ID` TEXT, `TOPIC_NAME` TEXT, `COVER_URL` TEXT, `ORIGIN_URL` TEXT, `WIDTH` INTEGER NOT NULL, `HEIGHT` INTEGER NOT NULL, `FINISH_FILE_PATH` TEXT, `YJ_KEY_WORD` TEXT, `YJ_ratio` TEXT, `YJ_style` TEXT, `YJ_guidingForce` TEXT, `YJ_engine` TEXT, `YJ_enableFaceEnhance` TEXT, `YJ_colorMania` TEXT, `YJ_pictureCorrelation` TEXT, `CREATE_TIME` INTEGER NOT NULL, `USER_KEY_WORD` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ai_selected_picture_history_record` (`AUTO_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CREATE_TIME` INTEGER NOT NULL, `UPDATE_TIME` INTEGER NOT NULL, `USER_LOCAL_FILE_PATH` TEXT)");
                // A single row under a fixed id stores the identity hash, which RoomOpenHelper
                // reads on later opens to compare with the expected one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5f0edcb361fc409358bffbbcf8101c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs during destructive migration before createAllTables recreates the tables.
                // Only the entity tables are dropped here, and callbacks are then told that data
                // was discarded.
                _db.execSQL("DROP TABLE IF EXISTS `user_ai_draw_record`");
                _db.execSQL("DROP TABLE IF EXISTS `user_ai_selected_picture_history_record`");
                // mCallbacks is null when no callbacks were added to the builder. The size is read
                // once before the loop.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored and the tracker is initialized before user
                // callbacks run, so a callback that queries sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The capacity of 26 equals the number of columns. In each column, the boolean
                // marks NOT NULL and the integer is the primary-key position, so AUTO_ID has 1 and
                // every other column has 0.
                final HashMap<String, TableInfo.Column> _columnsUserAiDrawRecord = new HashMap<String, TableInfo.Column>(26);
                _columnsUserAiDrawRecord.put("AUTO_ID", new TableInfo.Column("AUTO_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("AI_CREATE_TYPE", new TableInfo.Column("AI_CREATE_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("AI_CREATE_ID", new TableInfo.Column("AI_CREATE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("AI_RESULT_URL", new TableInfo.Column("AI_RESULT_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("RESOURCE_ID", new TableInfo.Column("RESOURCE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("RESULT_CODE", new TableInfo.Column("RESULT_CODE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("CATEGORY_ID", new TableInfo.Column("CATEGORY_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("CATEGORY_NAME", new TableInfo.Column("CATEGORY_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("TOPIC_ID", new TableInfo.Column("TOPIC_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("TOPIC_NAME", new TableInfo.Column("TOPIC_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("COVER_URL", new TableInfo.Column("COVER_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("ORIGIN_URL", new TableInfo.Column("ORIGIN_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("WIDTH", new TableInfo.Column("WIDTH", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("HEIGHT", new TableInfo.Column("HEIGHT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("FINISH_FILE_PATH", new TableInfo.Column("FINISH_FILE_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_KEY_WORD", new TableInfo.Column("YJ_KEY_WORD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_ratio", new TableInfo.Column("YJ_ratio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_style", new TableInfo.Column("YJ_style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_guidingForce", new TableInfo.Column("YJ_guidingForce", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_engine", new TableInfo.Column("YJ_engine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_enableFaceEnhance", new TableInfo.Column("YJ_enableFaceEnhance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_colorMania", new TableInfo.Column("YJ_colorMania", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("YJ_pictureCorrelation", new TableInfo.Column("YJ_pictureCorrelation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("CREATE_TIME", new TableInfo.Column("CREATE_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiDrawRecord.put("USER_KEY_WORD", new TableInfo.Column("USER_KEY_WORD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the entity declares no foreign keys or indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserAiDrawRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserAiDrawRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserAiDrawRecord = new TableInfo("user_ai_draw_record", _columnsUserAiDrawRecord, _foreignKeysUserAiDrawRecord, _indicesUserAiDrawRecord);
                final TableInfo _existingUserAiDrawRecord = TableInfo.read(_db, "user_ai_draw_record");
                // On the first table that differs, a failure is returned with the Expected and
                // Found descriptions, and the second table is not checked. RoomOpenHelper treats a
                // false result as a failed open.
                if (!_infoUserAiDrawRecord.equals(_existingUserAiDrawRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_ai_draw_record(com.ai.db.bean.AiDrawRecord).\n"
                            + " Expected:\n" + _infoUserAiDrawRecord + "\n"
                            + " Found:\n" + _existingUserAiDrawRecord);
                }
                // The second table uses the same scheme. The capacity of 4 matches its four
                // columns, with only AUTO_ID as the primary key.
                final HashMap<String, TableInfo.Column> _columnsUserAiSelectedPictureHistoryRecord = new HashMap<String, TableInfo.Column>(4);
                _columnsUserAiSelectedPictureHistoryRecord.put("AUTO_ID", new TableInfo.Column("AUTO_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiSelectedPictureHistoryRecord.put("CREATE_TIME", new TableInfo.Column("CREATE_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiSelectedPictureHistoryRecord.put("UPDATE_TIME", new TableInfo.Column("UPDATE_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserAiSelectedPictureHistoryRecord.put("USER_LOCAL_FILE_PATH", new TableInfo.Column("USER_LOCAL_FILE_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserAiSelectedPictureHistoryRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserAiSelectedPictureHistoryRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserAiSelectedPictureHistoryRecord = new TableInfo("user_ai_selected_picture_history_record", _columnsUserAiSelectedPictureHistoryRecord, _foreignKeysUserAiSelectedPictureHistoryRecord, _indicesUserAiSelectedPictureHistoryRecord);
                final TableInfo _existingUserAiSelectedPictureHistoryRecord = TableInfo.read(_db, "user_ai_selected_picture_history_record");
                if (!_infoUserAiSelectedPictureHistoryRecord.equals(_existingUserAiSelectedPictureHistoryRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_ai_selected_picture_history_record(com.ai.db.bean.SelectedPictureHistoryRecord).\n"
                            + " Expected:\n" + _infoUserAiSelectedPictureHistoryRecord + "\n"
                            + " Found:\n" + _existingUserAiSelectedPictureHistoryRecord);
                }
                // This is reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ac5f0edcb361fc409358bffbbcf8101c", "14d875001201dd6dabb43295a3cb1609");
        // The helper is built with the configured file name and the callback above. The factory
        // from the configuration decides which SQLite helper implementation is used.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views. The tracker
        // watches only the two named tables, so observers are notified after writes to either one.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_ai_draw_record","user_ai_selected_picture_history_record");
    }

    @Override
    public void clearAllTables() {
        // Rejects a call on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, if one
            // fails, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_ai_draw_record`");
            _db.execSQL("DELETE FROM `user_ai_selected_picture_history_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, even when a delete failed. The WAL is checkpointed so that
            // freed pages reach the main file. VACUUM runs only outside any enclosing transaction,
            // because SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The map is keyed by DAO class, with each value listing the converter classes that DAO
        // needs. Room uses it to check that the required converters were supplied to the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ExtraRecordDao.class, ExtraRecordDaoImpl.getConverters());
        _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so version changes rely on the
        // destructive fallback set in buildDatabase.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public RecordDao recordDao() {
        // This uses the same double-checked pattern as Companion.getInstance. The second null
        // check under the lock stops two threads from each creating a RecordDaoImpl and returning
        // different instances.
        if (recordDao != null) {
            return recordDao;
        } else {
            synchronized(this) {
                if(recordDao == null) {
                    recordDao = new RecordDaoImpl(this);
                }
                return recordDao;
            }
        }
    }
}
