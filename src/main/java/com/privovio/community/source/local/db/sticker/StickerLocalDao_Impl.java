/*
 * Stores StickerLocal rows in the StickerCacheLocal table through Room. The constructor prepares
 * an insert-or-replace adapter, a delete-by-id adapter and a shared delete-all statement. insert
 * saves a whole array, delete removes one row and deleteAll empties the table, each in a
 * transaction on Room's coroutine executor. getAll is a one-shot suspend read of every row, and
 * its query is freed as soon as the rows are built.
 */
package com.privovio.community.source.local.db.sticker;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of the cached sticker list (StickerCacheLocal), written by hand in the shape Room's
 * compiler generates.
 */
public final class StickerLocalDao_Impl implements StickerLocalDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerLocal> __insertionAdapterOfStickerLocal;

  private final EntityDeletionOrUpdateAdapter<StickerLocal> __deletionAdapterOfStickerLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StickerLocalDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds id, image_url and folder_image_url in that order. An id already in the table has its
    // row replaced, not duplicated.
    this.__insertionAdapterOfStickerLocal = new EntityInsertionAdapter<StickerLocal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `StickerCacheLocal` (`id`,`image_url`,`folder_image_url`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StickerLocal entity) {
        // A null id lets SQLite choose a new row id, so stickers without an id are added rather
        // than replacing each other.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindString(2, entity.getImageUrl());
        statement.bindString(3, entity.getFolderImageUrl());
      }
    };
    this.__deletionAdapterOfStickerLocal = new EntityDeletionOrUpdateAdapter<StickerLocal>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `StickerCacheLocal` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StickerLocal entity) {
        // Deletes by id only. A null id binds NULL, which matches no row, so delete then returns
        // 0.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Built once and shared; deleteAll borrows it with acquire and gives it back with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM StickerCacheLocal";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final StickerLocal[] sticker, final Continuation<? super List<Long>> $completion) {
    // An empty array still opens and commits a transaction, and the caller resumes with an empty
    // list.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        // If any insert throws, the commit is skipped and endTransaction rolls back the whole
        // batch, so either every sticker is saved or none is.
        __db.beginTransaction();
        try {
          // One transaction for the batch; the row ids come back in array order.
          final List<Long> _result = __insertionAdapterOfStickerLocal.insertAndReturnIdsList(sticker);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final StickerLocal sticker, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The result is 0 when no row carries this id and 1 when one was removed.
          _total += __deletionAdapterOfStickerLocal.handle(sticker);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The outer finally returns the shared statement even when the delete or the commit
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is dropped; the caller only learns that the clear finished.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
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
  public Object getAll(final Continuation<? super List<StickerLocal>> $completion) {
    // With no ORDER BY, rows come back in whatever order SQLite reads them.
    final String _sql = "SELECT * FROM StickerCacheLocal";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal, which lets Room abort a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StickerLocal>>() {
      @Override
      @NonNull
      public List<StickerLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfFolderImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_image_url");
          final List<StickerLocal> _result = new ArrayList<StickerLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpId;
            // getLong would turn NULL into a number, so the id is checked for NULL first.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpFolderImageUrl = _cursor.getString(_cursorIndexOfFolderImageUrl);
            _result.add(new StickerLocal(_tmpId, _tmpImageUrl, _tmpFolderImageUrl));
          }
          return _result;
        } finally {
          _cursor.close();
          // This read runs once, so the query is released right after the cursor rather than kept
          // alive as in a LiveData query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed.
    return Collections.emptyList();
  }
}
