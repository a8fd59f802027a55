/*
 * Hand-written Room implementation of RecordDao over one RoomDatabase. The constructor builds one
 * insertion adapter and two delete/update adapters, each with a fixed SQL statement and a bind
 * method that copies entity fields into positional parameters. Each write method runs its adapter
 * inside a transaction, and getAll runs a pooled query and maps each cursor row into a new
 * RecordEntity.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.RecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDaoImpl implements RecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RecordEntity> __insertionAdapterOfRecordEntity;

  public final EntityDeletionOrUpdateAdapter<RecordEntity> __deletionAdapterOfRecordEntity;

  public final EntityDeletionOrUpdateAdapter<RecordEntity> __updateAdapterOfRecordEntity;

  // Adapters are created once per DAO and reused by every call, so their SQL text and bind order
  // must stay in step with the entity's columns.
  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when autoId is 0, letting SQLite assign a key; a nonzero autoId
        // such as 5 instead overwrites row 5 through OR REPLACE.
        return "INSERT OR REPLACE INTO `user_ai_selected_picture_history_record` (`AUTO_ID`,`CREATE_TIME`,`UPDATE_TIME`,`USER_LOCAL_FILE_PATH`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecordEntity entity) {
        statement.bindLong(1, entity.getAutoId());
        statement.bindLong(2, entity.getCreateTime());
        statement.bindLong(3, entity.getUpdateTime());
        // A null path is bound as SQL NULL explicitly instead of passing null to bindString.
        if (entity.getUserLocalFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserLocalFilePath());
        }
      }
    };
    this.__deletionAdapterOfRecordEntity = new EntityDeletionOrUpdateAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the other fields of the passed entity need not match the
        // stored row.
        return "DELETE FROM `user_ai_selected_picture_history_record` WHERE `AUTO_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecordEntity entity) {
        statement.bindLong(1, entity.getAutoId());
      }
    };
    this.__updateAdapterOfRecordEntity = new EntityDeletionOrUpdateAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 is the WHERE key; SET writes the same AUTO_ID back, so the key never
        // changes.
        return "UPDATE OR REPLACE `user_ai_selected_picture_history_record` SET `AUTO_ID` = ?,`CREATE_TIME` = ?,`UPDATE_TIME` = ?,`USER_LOCAL_FILE_PATH` = ? WHERE `AUTO_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RecordEntity entity) {
        statement.bindLong(1, entity.getAutoId());
        statement.bindLong(2, entity.getCreateTime());
        statement.bindLong(3, entity.getUpdateTime());
        if (entity.getUserLocalFilePath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserLocalFilePath());
        }
        statement.bindLong(5, entity.getAutoId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final RecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    // Every write follows the same pattern: setTransactionSuccessful runs only if the adapter call
    // returns normally, so an exception leaves endTransaction to roll back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecordEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; deleting an entity with no matching row does nothing.
      __deletionAdapterOfRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecordEntity> getAll() {
    final String _sql = "SELECT * FROM user_ai_selected_picture_history_record ORDER BY UPDATE_TIME DESC";
    // Acquires a pooled query with zero arguments; it must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments request no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws here
      // rather than per row.
      final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTO_ID");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATE_TIME");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "UPDATE_TIME");
      final int _cursorIndexOfUserLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_LOCAL_FILE_PATH");
      // Sized to the cursor's row count, so adding rows never grows the list.
      final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RecordEntity _item;
        final long _tmpAutoId;
        _tmpAutoId = _cursor.getLong(_cursorIndexOfAutoId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpUserLocalFilePath;
        // Checking isNull first keeps a NULL path as null instead of reading it through getString.
        if (_cursor.isNull(_cursorIndexOfUserLocalFilePath)) {
          _tmpUserLocalFilePath = null;
        } else {
          _tmpUserLocalFilePath = _cursor.getString(_cursorIndexOfUserLocalFilePath);
        }
        _item = new RecordEntity(_tmpAutoId,_tmpCreateTime,_tmpUpdateTime,_tmpUserLocalFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even on exceptions, closing the cursor and returning the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /** Type converters this DAO needs: none. */
  public static List<Class<?>> getConverters() {
    // Mirrors getRequiredConverters: both report an empty list.
    return Collections.emptyList();
  }
}
