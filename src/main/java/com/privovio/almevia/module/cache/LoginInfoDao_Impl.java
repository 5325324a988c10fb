/*
 * Backs the failed-login DAO with Room: each suspend method wraps its work in a Callable that
 * CoroutinesRoom.execute runs against the shared database, and the result is handed to the
 * caller's continuation. Inserts go through one insertion adapter built in the constructor and run
 * inside a write transaction. Reads take a pooled RoomSQLiteQuery, run it with a cancellation
 * signal, and close the cursor and release the statement in finally. Both count lookups share one
 * helper and differ only in their SQL.
 */
package com.privovio.almevia.module.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * LoginInfoDao over Room, written by hand in the shape Room's compiler generates.
 */
public final class LoginInfoDao_Impl implements LoginInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginInfoEntity> __insertionAdapterOfLoginInfoEntity;

  public LoginInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds an entity to the four placeholders in column order: id, account, password, time_stamp.
    this.__insertionAdapterOfLoginInfoEntity = new EntityInsertionAdapter<LoginInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `login_information` (`id`,`account`,`password`,`time_stamp`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LoginInfoEntity value) {
        // getId returns a boxed Long, so a null id is bound as NULL; unboxing it for bindLong
        // would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getAccount());
        stmt.bindString(3, value.getPassword());
        stmt.bindLong(4, value.getTimeStamp());
      }
    };
  }

  @Override
  public Object insert(final LoginInfoEntity entity, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a transaction call, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // If the insert throws, endTransaction runs without setTransactionSuccessful and the
        // transaction is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLoginInfoEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryAll(final Continuation<? super List<LoginInfoEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM login_information", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This read runs outside a transaction; the cancellation signal lets a cancelled coroutine
    // stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LoginInfoEntity>>() {
      @Override
      public List<LoginInfoEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once, before the loop, and each lookup throws if its
          // column is missing from the cursor.
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _account = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _password = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _timeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          // The list is sized from the cursor's row count up front.
          final List<LoginInfoEntity> _result = new ArrayList<LoginInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpId = _cursor.isNull(_id) ? null : _cursor.getLong(_id);
            _result.add(new LoginInfoEntity(_tmpId, _cursor.getString(_account), _cursor.getString(_password),
                _cursor.getLong(_timeStamp)));
          }
          return _result;
        } finally {
          // Releasing the statement in finally returns it to Room's pool, even when reading a row
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object querySameAccount(final String account, final Continuation<? super Integer> $completion) {
    return count("SELECT COUNT(*) FROM login_information WHERE account = ?", account, $completion);
  }

  @Override
  public Object querySamePassword(final String password, final Continuation<? super Integer> $completion) {
    return count("SELECT COUNT(*) FROM login_information WHERE password = ?", password, $completion);
  }

  /**
   * Binds value to the single placeholder in sql; querySameAccount("x") runs the account count
   * with "x" bound.
   */
  private Object count(final String sql, final String value, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, value);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) gives one row; with no matching rows that row holds 0. An empty cursor or a
          // NULL cell also yields 0.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The list is empty because every column is a string or a number and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
