/*
 * Implements ApiLogDao by running each query through CoroutinesRoom.execute, which suspends the
 * caller while Room runs the SQL. The three writes pass true, and each wraps its statement in
 * begin, setTransactionSuccessful and end, so a throwing statement is rolled back. getApiLogs is a
 * plain read with a CancellationSignal, so cancelling the coroutine can abort the query. The
 * insert and the delete of the oldest rows reuse statements held by this DAO; the other two
 * methods build theirs on each call.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * DAO implementation, written by hand in the shape Room's compiler generates.
 */
@SuppressWarnings("unchecked")
public final class ApiLogDao_Impl implements ApiLogDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ApiLogEntity> __insertionAdapterOfApiLogEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteApiLogs;

  public ApiLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiLogEntity = new EntityInsertionAdapter<ApiLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the entity's default, into NULL, so SQLite assigns the
        // next AUTOINCREMENT id. A non-zero id is inserted as given, and OR ABORT makes a clash
        // with an existing id throw.
        return "INSERT OR ABORT INTO `api_log_table` (`id`,`content`,`create_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiLogEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getContent());
        stmt.bindLong(3, value.getCreateTime());
      }
    };
    // Shared so the compiled DELETE is reused between calls; each acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteApiLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM api_log_table WHERE id IN (SELECT id FROM api_log_table ORDER BY id ASC LIMIT ?)";
      }
    };
  }

  @Override
  public Object insert(final ApiLogEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's id. If the insert throws, setTransactionSuccessful is skipped
          // and endTransaction rolls back.
          long _result = __insertionAdapterOfApiLogEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteApiLogs(final int size, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApiLogs.acquire();
        // size goes into LIMIT. With ids 3, 4, 7 and 9 and a size of 2, rows 3 and 4 are deleted
        // and 2 is returned. A size of 0 deletes nothing, and in SQLite a negative size removes
        // the limit, so every row is deleted.
        _stmt.bindLong(1, size);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released in finally, so the shared statement goes back for reuse even when the delete
          // throws.
          __preparedStmtOfDeleteApiLogs.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteExpiredApiLogs(final List<String> queryTime, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM api_log_table WHERE create_time < strftime(");
        final int _inputSize = queryTime.size();
        // One placeholder is added per list item. For example, ["%s", "now", "-7 days"] gives
        // strftime(?,?,?), which deletes rows whose create_time in seconds is more than seven days
        // old. Because the SQL changes with the list size, the statement is compiled on every
        // call.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : queryTime) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getApiLogs(final int size, final Continuation<? super List<ApiLogEntity>> $completion) {
    final String _sql = "SELECT * FROM api_log_table ORDER BY id ASC LIMIT ?";
    // Taken from Room's pool with one argument slot, and released back in finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, size);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ApiLogEntity>>() {
      @Override
      public List<ApiLogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          // Rows come back with the oldest id first; an empty table gives an empty list.
          final List<ApiLogEntity> _result = new ArrayList<ApiLogEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(new ApiLogEntity(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfContent),
                _cursor.getLong(_cursorIndexOfCreateTime)));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
