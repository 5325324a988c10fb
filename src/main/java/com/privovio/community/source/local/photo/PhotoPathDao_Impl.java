package com.privovio.community.source.local.photo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhotoPathDao_Impl implements PhotoPathDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PhotoPath> __insertionAdapterOfPhotoPath;

  public final EntityDeletionOrUpdateAdapter<PhotoPath> __deletionAdapterOfPhotoPath;

  public PhotoPathDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoPath = new EntityInsertionAdapter<PhotoPath>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique or primary key instead of failing,
        // and a null path is bound as SQL NULL.
        return "INSERT OR REPLACE INTO `photopaths` (`path`,`timeMillis`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PhotoPath value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        stmt.bindLong(2, value.getTimeMillis());
      }
    };
    this.__deletionAdapterOfPhotoPath = new EntityDeletionOrUpdateAdapter<PhotoPath>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only timeMillis is matched, so every row with that time is deleted, whatever its path.
        return "DELETE FROM `photopaths` WHERE `timeMillis` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final PhotoPath value) {
        stmt.bindLong(1, value.getTimeMillis());
      }
    };
  }

  @Override
  public long insertPath(final PhotoPath path) {
    // Guards this blocking call from being run inside a suspending transaction, where it throws
    // instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row.
      final long _result = __insertionAdapterOfPhotoPath.insertAndReturnId(path);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePath(final PhotoPath path) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows affected, so the total can exceed 1 when several rows share the
      // time, or be 0 when none match.
      _total += __deletionAdapterOfPhotoPath.handle(path);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PhotoPath> queryAll() {
    // Columns come in a fixed order, so the loop reads path at index 0 and timeMillis at index 1
    // without name lookups. There is no ORDER BY, so row order is not fixed.
    final String _sql = "SELECT `photopaths`.`path` AS `path`, `photopaths`.`timeMillis` AS `timeMillis` from photopaths";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PhotoPath> _result = new ArrayList<PhotoPath>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhotoPath _item;
        final String _tmpPath;
        if (_cursor.isNull(0)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(0);
        }
        final long _tmpTimeMillis;
        _tmpTimeMillis = _cursor.getLong(1);
        _item = new PhotoPath(_tmpPath,_tmpTimeMillis);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
