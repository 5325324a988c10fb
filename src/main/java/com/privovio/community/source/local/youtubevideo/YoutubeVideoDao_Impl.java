/*
 * Stores video entries in the youtubevideo table of a Room database and reads the newest ones
 * back. The constructor builds one insertion adapter holding the INSERT OR REPLACE statement and
 * how each YoutubeVideoLocal field is bound. insertVideos runs that adapter over all arguments in
 * one transaction. getLatestTwentyVideos runs a fixed SELECT and maps each row by column position
 * into a new YoutubeVideoLocal. Both methods use the database handle given to the constructor.
 */
package com.privovio.community.source.local.youtubevideo;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class YoutubeVideoDao_Impl implements YoutubeVideoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<YoutubeVideoLocal> __insertionAdapterOfYoutubeVideoLocal;

  public YoutubeVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYoutubeVideoLocal = new EntityInsertionAdapter<YoutubeVideoLocal>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders are filled in bind by position 1 to 6 in this column order; a row that
        // clashes with an existing unique key is replaced.
        return "INSERT OR REPLACE INTO `youtubevideo` (`id`,`title`,`pubTimeMillis`,`authorName`,`thumbnailUrl`,`viewCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeVideoLocal value) {
        // Here the id is a String, so like the other text fields it is bound as SQL NULL when
        // absent; pubTimeMillis and viewCount are primitives and are bound directly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPubTimeMillis());
        if (value.getAuthorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorName());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnailUrl());
        }
        stmt.bindLong(6, value.getViewCount());
      }
    };
  }

  /**
   * An empty list, because every column is a primitive or a String and needs no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertVideos(final YoutubeVideoLocal... videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts share one transaction: if any video fails, setTransactionSuccessful is never
      // reached and endTransaction rolls back all of them. Otherwise one row id per video comes
      // back, in argument order.
      List<Long> _result = __insertionAdapterOfYoutubeVideoLocal.insertAndReturnIdsList(videos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<YoutubeVideoLocal> getLatestTwentyVideos() {
    // Ordered by pubTimeMillis, largest first, and limited to 20: with 30 stored videos the 20
    // most recent by that value return, and an empty table yields an empty list.
    final String _sql = "SELECT `youtubevideo`.`id` AS `id`, `youtubevideo`.`title` AS `title`, `youtubevideo`.`pubTimeMillis` AS `pubTimeMillis`, `youtubevideo`.`authorName` AS `authorName`, `youtubevideo`.`thumbnailUrl` AS `thumbnailUrl`, `youtubevideo`.`viewCount` AS `viewCount`  from youtubevideo ORDER BY pubTimeMillis DESC LIMIT 20";
    // The query has no bind arguments; the statement is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<YoutubeVideoLocal> _result = new ArrayList<YoutubeVideoLocal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by fixed index 0 to 5 in the order of the SELECT list, so changing that
        // list means changing these indexes.
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpTitle;
        if (_cursor.isNull(1)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(1);
        }
        final long _tmpPubTimeMillis;
        _tmpPubTimeMillis = _cursor.getLong(2);
        final String _tmpAuthorName;
        if (_cursor.isNull(3)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(3);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(4)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(4);
        }
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(5);
        _result.add(new YoutubeVideoLocal(_tmpId,_tmpTitle,_tmpPubTimeMillis,_tmpAuthorName,_tmpThumbnailUrl,_tmpViewCount));
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
