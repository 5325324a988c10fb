/*
 * Keeps a history of stock tags in `stocktaghistorys` through Room, each row carrying a key, name,
 * bullBear value and timeMillis. insert and deleteHistory each act on a single entity inside their
 * own transaction. emptyHistories wipes the table with a pooled statement, and getAll returns
 * every row newest first by timeMillis.
 */
package com.privovio.community.source.local.labelstock;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TagHistoryDao_Impl implements TagHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<StockTagHistory> __insertionAdapterOfStockTagHistory;

  public final EntityDeletionOrUpdateAdapter<StockTagHistory> __deletionAdapterOfStockTagHistory;

  public final SharedSQLiteStatement __preparedStmtOfEmptyHistories;

  public TagHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockTagHistory = new EntityInsertionAdapter<StockTagHistory>(__db) {
      @Override
      public String createQuery() {
        // Re-inserting an entry that collides on a unique constraint replaces the stored row, so
        // its new timeMillis decides its place in getAll.
        return "INSERT OR REPLACE INTO `stocktaghistorys` (`key`,`name`,`bullBear`,`timeMillis`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTagHistory value) {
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
        stmt.bindLong(4, value.getTimeMillis());
      }
    };
    // Deletion matches on key alone; the name, bullBear and timeMillis of the passed entity play
    // no part.
    this.__deletionAdapterOfStockTagHistory = new EntityDeletionOrUpdateAdapter<StockTagHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stocktaghistorys` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTagHistory value) {
        // A null key binds NULL, and `key` = NULL is never true in SQL, so such an entity deletes
        // nothing and deleteHistory returns 0.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__preparedStmtOfEmptyHistories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from stocktaghistorys";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StockTagHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row.
      long _result = __insertionAdapterOfStockTagHistory.insertAndReturnId(history);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteHistory(final StockTagHistory history) {
    __db.assertNotSuspendingTransaction();
    // handle adds the number of rows the DELETE affected, so the result is 0 when no row had that
    // key.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfStockTagHistory.handle(history);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyHistories() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is released in finally after endTransaction, whether or not the delete
    // succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyHistories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEmptyHistories.release(_stmt);
    }
  }

  @Override
  public List<StockTagHistory> getAll() {
    // ORDER BY timeMillis DESC puts the latest entry first: rows stored at 3000, 1000 and 2000
    // come back as 3000, 2000, 1000. Aliased columns fix positions 0 to 3 for the index reads
    // below.
    final String _sql = "SELECT `stocktaghistorys`.`key` AS `key`, `stocktaghistorys`.`name` AS `name`, `stocktaghistorys`.`bullBear` AS `bullBear`, `stocktaghistorys`.`timeMillis` AS `timeMillis` from stocktaghistorys ORDER BY timeMillis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<StockTagHistory> _result = new ArrayList<StockTagHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockTagHistory _item;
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
        _tmpBullBear = _cursor.getInt(2);
        final long _tmpTimeMillis;
        // Read as a long, matching bindLong on write, so the full 64-bit value survives the round
        // trip.
        _tmpTimeMillis = _cursor.getLong(3);
        _item = new StockTagHistory(_tmpKey,_tmpName,_tmpBullBear,_tmpTimeMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: no type converters are used here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
