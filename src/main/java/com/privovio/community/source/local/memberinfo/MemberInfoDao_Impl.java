/*
 * Caches member profiles (nickname, avatar image, expiry time) in the member_info table through
 * Room, and every call runs as a suspending coroutine through CoroutinesRoom.execute. The
 * constructor builds the insertion adapter and the reusable delete statement once against the
 * shared database handle, while queryAll builds a fresh query on each call. The expiry cutoff
 * splits rows cleanly: deleteExpired removes rows with expired_time <= cutoff, and queryAll
 * returns only rows with expired_time > cutoff. So for the same cutoff a row is either purged or
 * returned, never both.
 */
package com.privovio.community.source.local.memberinfo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MemberInfoDao_Impl implements MemberInfoDao {
  public final RoomDatabase __db;

  /**
   * Upsert used by insert; OR REPLACE means a row that clashes on a unique or primary key is
   * overwritten instead of failing the insert.
   */
  public final EntityInsertionAdapter<MemberInfoEntity> __insertionAdapterOfMemberInfoEntity;

  /**
   * Reusable delete statement: acquire hands out the compiled statement, and release must follow
   * so later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public MemberInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberInfoEntity = new EntityInsertionAdapter<MemberInfoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `member_info` (`member_id`,`nickname`,`avatar_image`,`expired_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MemberInfoEntity value) {
        // Member id and expiry are primitive longs and are always bound; a null nickname or avatar
        // is bound as SQL NULL.
        stmt.bindLong(1, value.getMemberId());
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatarImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarImage());
        }
        stmt.bindLong(4, value.getExpiredTime());
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM member_info WHERE expired_time <= ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insert(@NonNull final MemberInfoEntity[] entities,
      @NonNull final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per entity in input order, and the batch commits or rolls back as a
          // whole, so a failure midway leaves no partial inserts.
          final List<Long> _result = __insertionAdapterOfMemberInfoEntity.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  @Nullable
  public Object deleteExpired(final long expiredTime,
      @NonNull final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expiredTime);
        __db.beginTransaction();
        try {
          // Reports how many rows were removed, e.g. rows expiring at 900 and 1000 with cutoff
          // 1000 give 2.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction, even if the delete threw, so the statement is always handed
          // back.
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  @Nullable
  public Object queryAll(@NonNull final List<Long> ids, final long expiredTime,
      @NonNull final Continuation<? super List<MemberInfoEntity>> continuation) {
    // The placeholder count follows the list size, e.g. ids [7, 9] gives IN (?,?) AND expired_time
    // > ?, with 7 and 9 bound at indexes 1 and 2 and the cutoff at 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM member_info WHERE member_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND expired_time > ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, expiredTime);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MemberInfoEntity>>() {
      @Override
      @NonNull
      public List<MemberInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are looked up by name because SELECT * fixes no order, and a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_image");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          // Ids with no unexpired row are skipped, so the result can be shorter than ids, and its
          // order follows the cursor, not the input list.
          final List<MemberInfoEntity> _result = new ArrayList<MemberInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpMemberId;
            _tmpMemberId = _cursor.getLong(_cursorIndexOfMemberId);
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAvatarImage;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _tmpAvatarImage = null;
            } else {
              _tmpAvatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            _result.add(new MemberInfoEntity(_tmpMemberId, _tmpNickname, _tmpAvatarImage, _tmpExpiredTime));
          }
          return _result;
        } finally {
          _cursor.close();
          // The query was bound before execute and is released only here, once the callable is
          // done with it.
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
