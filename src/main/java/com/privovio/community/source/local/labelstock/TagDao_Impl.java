/*
 * Stores stock tags in the `stocktags` table via Room. insertTags writes a batch in one
 * transaction, emptyTags clears the table with a pooled DELETE, and getAllTags reads every row
 * back. Key and name travel as nullable strings and bullBear as an integer, in the same column
 * order on write and read.
 */
package com.privovio.community.source.local.labelstock;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TagDao_Impl implements TagDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<StockTagLocal> __insertionAdapterOfStockTagLocal;

  public final SharedSQLiteStatement __preparedStmtOfEmptyTags;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockTagLocal = new EntityInsertionAdapter<StockTagLocal>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a tag that collides on a unique constraint overwrite the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `stocktags` (`key`,`name`,`bullBear`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTagLocal value) {
        // A null key or name is bound as SQL NULL, and getAllTags maps NULL back to null, so the
        // value round-trips.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getBullBear());
      }
    };
    this.__preparedStmtOfEmptyTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from stocktags";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertTags(final StockTagLocal... tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per tag in argument order; if any insert throws, the transaction rolls
      // back the whole batch.
      List<Long> _result = __insertionAdapterOfStockTagLocal.insertAndReturnIdsList(tags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTags() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release must pair up; the finally block returns the statement even if the delete
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTags.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyTags.release(_stmt);
    }
  }

  @Override
  public List<StockTagLocal> getAllTags() {
    // Explicit aliased columns fix positions 0, 1 and 2, which is why the loop reads by index
    // instead of resolving names. There is no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT `stocktags`.`key` AS `key`, `stocktags`.`name` AS `name`, `stocktags`.`bullBear` AS `bullBear` from stocktags";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<StockTagLocal> _result = new ArrayList<StockTagLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockTagLocal _item;
        final String _tmpKey;
        if (_cursor.isNull(0)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(0);
        }
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final int _tmpBullBear;
        // Read without a null check, matching the primitive int bound on write.
        _tmpBullBear = _cursor.getInt(2);
        _item = new StockTagLocal(_tmpKey,_tmpName,_tmpBullBear);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
