/*
 * Caches video posts in the videoposts table through Room and serves the newest twenty back.
 * insertPosts upserts any number of posts in one transaction, and getLatestTwentyPosts reads them
 * sorted by release time. Both block the caller and refuse to run inside a suspending transaction.
 * Booleans are stored as 1 or 0 and price as a floating-point value, and the read path reverses
 * those encodings field by field.
 */
package com.privovio.community.source.local.video;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoDao_Impl implements VideoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VideoPostLocal> __insertionAdapterOfVideoPostLocal;

  public VideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoPostLocal = new EntityInsertionAdapter<VideoPostLocal>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The twelve placeholders map in order to the twelve columns. OR REPLACE means
        // re-inserting a post that clashes on a unique or primary key overwrites it, so refreshing
        // the cache with the same posts updates them.
        return "INSERT OR REPLACE INTO `videoposts` (`id`,`title`,`subTitle`,`createTimeMillis`,`releaseTimeMillis`,`expiredTimeMillis`,`thumbnailUrl`,`authorName`,`viewCount`,`isVip`,`hasAuth`,`price`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VideoPostLocal value) {
        // Only the four text fields can be null and are bound as SQL NULL; numbers are always
        // bound.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubTitle());
        }
        stmt.bindLong(4, value.getCreateTimeMillis());
        stmt.bindLong(5, value.getReleaseTimeMillis());
        stmt.bindLong(6, value.getExpiredTimeMillis());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThumbnailUrl());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorName());
        }
        stmt.bindLong(9, value.getViewCount());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = value.isVip() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1 = value.getHasAuth() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindDouble(12, value.getPrice());
      }
    };
  }

  @Override
  public List<Long> insertPosts(final VideoPostLocal... posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per post in argument order, and the batch commits as a whole; a call
      // with no posts inserts nothing and returns an empty list.
      final List<Long> _result = __insertionAdapterOfVideoPostLocal.insertAndReturnIdsList(posts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VideoPostLocal> getLatestTwentyPosts() {
    // Newest release first, capped at 20 rows, e.g. with 25 stored posts the 5 with the lowest
    // releaseTimeMillis are left out, and with fewer than 20 all are returned. Ties on release
    // time have no fixed order.
    final String _sql = "SELECT `videoposts`.`id` AS `id`, `videoposts`.`title` AS `title`, `videoposts`.`subTitle` AS `subTitle`, `videoposts`.`createTimeMillis` AS `createTimeMillis`, `videoposts`.`releaseTimeMillis` AS `releaseTimeMillis`, `videoposts`.`expiredTimeMillis` AS `expiredTimeMillis`, `videoposts`.`thumbnailUrl` AS `thumbnailUrl`, `videoposts`.`authorName` AS `authorName`, `videoposts`.`viewCount` AS `viewCount`, `videoposts`.`isVip` AS `isVip`, `videoposts`.`hasAuth` AS `hasAuth`, `videoposts`.`price` AS `price`  from videoposts ORDER BY releaseTimeMillis DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VideoPostLocal> _result = new ArrayList<VideoPostLocal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoPostLocal _item;
        final long _tmpId;
        // Indexes 0 to 11 follow the column order of the SELECT list, so that list and these reads
        // must change together.
        _tmpId = _cursor.getLong(0);
        final String _tmpTitle;
        if (_cursor.isNull(1)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(1);
        }
        final String _tmpSubTitle;
        if (_cursor.isNull(2)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(2);
        }
        final long _tmpCreateTimeMillis;
        _tmpCreateTimeMillis = _cursor.getLong(3);
        final long _tmpReleaseTimeMillis;
        _tmpReleaseTimeMillis = _cursor.getLong(4);
        final long _tmpExpiredTimeMillis;
        _tmpExpiredTimeMillis = _cursor.getLong(5);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(6)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(6);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(7)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(7);
        }
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(8);
        final boolean _tmpIsVip;
        final int _tmp;
        _tmp = _cursor.getInt(9);
        // Any non-zero stored value reads as true, e.g. 1 or 2 both give true.
        _tmpIsVip = _tmp != 0;
        final boolean _tmpHasAuth;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(10);
        _tmpHasAuth = _tmp_1 != 0;
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(11);
        _item = new VideoPostLocal(_tmpId,_tmpTitle,_tmpSubTitle,_tmpCreateTimeMillis,_tmpReleaseTimeMillis,_tmpExpiredTimeMillis,_tmpThumbnailUrl,_tmpAuthorName,_tmpViewCount,_tmpIsVip,_tmpHasAuth,_tmpPrice);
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
