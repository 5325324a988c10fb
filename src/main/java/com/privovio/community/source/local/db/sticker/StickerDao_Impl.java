/*
 * Maps Sticker objects to the StickerHistory table through Room. The constructor prepares an
 * insert-or-replace adapter, a delete-by-id adapter and a shared delete-all statement once per
 * database. The insert, delete and deleteAll methods each run their write in its own transaction
 * on Room's coroutine executor. getAll returns a LiveData that rebuilds the Sticker list on each
 * change to the table.
 */
package com.privovio.community.source.local.db.sticker;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO of the sticker history (StickerHistory), written by hand in the shape Room's compiler
 * generates.
 */
public final class StickerDao_Impl implements StickerDao {
  private final RoomDatabase __db;

  /**
   * Binds a Sticker to the placeholders in the order id, folder_image, remote_url, create_time.
   */
  private final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

  private final EntityDeletionOrUpdateAdapter<Sticker> __deletionAdapterOfSticker;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StickerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, writing an id that is already present replaces that row, so saving the
        // same id twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `StickerHistory` (`id`,`folder_image`,`remote_url`,`create_time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Sticker entity) {
        // A null id is bound as NULL, so SQLite assigns the next row id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindString(2, entity.getFolderImage());
        statement.bindString(3, entity.getRemoteUrl());
        statement.bindLong(4, entity.getCreateTime());
      }
    };
    this.__deletionAdapterOfSticker = new EntityDeletionOrUpdateAdapter<Sticker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `StickerHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Sticker entity) {
        // Only the id decides the match. A null id binds NULL, and id = NULL is never true in SQL,
        // so nothing is deleted and delete returns 0.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM StickerHistory";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Sticker sticker, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor, and the caller resumes with
    // the new row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSticker.insertAndReturnId(sticker);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Sticker sticker, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle gives the number of rows removed: 0 when no row has this id, 1 when one did.
          _total += __deletionAdapterOfSticker.handle(sticker);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // the shared statement goes back even when the delete or the commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Sticker>> getAll() {
    // GROUP BY keeps one row per remote_url, so a sticker saved several times appears once. Those
    // rows are then sorted newest create_time first and cut to 20.
    final String _sql = "SELECT * FROM StickerHistory GROUP BY remote_url ORDER BY create_time DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever StickerHistory changes, while it has observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"StickerHistory"}, false, new Callable<List<Sticker>>() {
      @Override
      @Nullable
      public List<Sticker> call() throws Exception {
        // The cursor is read directly, with no copy and no cancellation signal, and is closed in
        // the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFolderImage = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_image");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final List<Sticker> _result = new ArrayList<Sticker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Sticker _item;
            final Long _tmpId;
            // getLong cannot tell NULL from a stored number, so this check keeps a missing id as
            // null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpFolderImage;
            _tmpFolderImage = _cursor.getString(_cursorIndexOfFolderImage);
            final String _tmpRemoteUrl;
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item = new Sticker(_tmpId, _tmpFolderImage, _tmpRemoteUrl, _tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run of the LiveData reuses this query, so it goes back to Room's pool only when
        // the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
