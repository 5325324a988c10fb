/*
 * Stores writing posts in the writingposts table of a Room database and reads the newest ones
 * back. The constructor builds one insertion adapter that holds the INSERT OR REPLACE statement
 * and its binding rules. insertPosts runs that adapter over every argument inside a single
 * transaction. getLatestTwentyPosts runs a fixed SELECT and rebuilds each row into a
 * WritingPostLocal by column position. Both methods work through the database handle given to the
 * constructor.
 */
package com.privovio.community.source.local.writing;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WritingDao_Impl implements WritingDao {
  public final RoomDatabase __db;

  /**
   * Reused for every insert; it owns the SQL from createQuery and the bind rules below, so the
   * column order in the two must stay matched.
   */
  public final EntityInsertionAdapter<WritingPostLocal> __insertionAdapterOfWritingPostLocal;

  public WritingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWritingPostLocal = new EntityInsertionAdapter<WritingPostLocal>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are filled in bind by position, 1 to 9, in this column order; a
        // row that clashes with an existing unique key replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `writingposts` (`id`,`title`,`imageUrl`,`createTime`,`price`,`viewCount`,`coAuthorName`,`tags`,`blogId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WritingPostLocal value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text field is written as SQL NULL when absent, while the three numeric
        // fields are primitives and are bound directly.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        stmt.bindLong(4, value.getCreateTime());
        stmt.bindLong(5, value.getPrice());
        stmt.bindLong(6, value.getViewCount());
        if (value.getCoAuthorName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoAuthorName());
        }
        if (value.getTags() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTags());
        }
        if (value.getBlogId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBlogId());
        }
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertPosts(final WritingPostLocal... posts) {
    // Room checks its precondition here, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row. With three posts, the result holds three
      // row ids in argument order.
      List<Long> _result = __insertionAdapterOfWritingPostLocal.insertAndReturnIdsList(posts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WritingPostLocal> getLatestTwentyPosts() {
    // Newest first by createTime and capped at 20 rows: with 25 stored posts, only the 20 with the
    // largest createTime return, and an empty table gives an empty list.
    final String _sql = "SELECT `writingposts`.`id` AS `id`, `writingposts`.`title` AS `title`, `writingposts`.`imageUrl` AS `imageUrl`, `writingposts`.`createTime` AS `createTime`, `writingposts`.`price` AS `price`, `writingposts`.`viewCount` AS `viewCount`, `writingposts`.`coAuthorName` AS `coAuthorName`, `writingposts`.`tags` AS `tags`, `writingposts`.`blogId` AS `blogId`  from writingposts ORDER BY createTime DESC LIMIT 20";
    // The query takes no bind arguments, and the pooled statement is handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count, which the LIMIT keeps at 20 or fewer.
      final List<WritingPostLocal> _result = new ArrayList<WritingPostLocal>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by fixed index 0 to 8 in the order of the SELECT list, so reordering
        // that list means changing every index below.
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        final String _tmpTitle;
        if (_cursor.isNull(1)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(1);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(2)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(2);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(3);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(4);
        final int _tmpViewCount;
        _tmpViewCount = _cursor.getInt(5);
        final String _tmpCoAuthorName;
        if (_cursor.isNull(6)) {
          _tmpCoAuthorName = null;
        } else {
          _tmpCoAuthorName = _cursor.getString(6);
        }
        final String _tmpTags;
        if (_cursor.isNull(7)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(7);
        }
        final String _tmpBlogId;
        if (_cursor.isNull(8)) {
          _tmpBlogId = null;
        } else {
          _tmpBlogId = _cursor.getString(8);
        }
        _result.add(new WritingPostLocal(_tmpId,_tmpTitle,_tmpImageUrl,_tmpCreateTime,_tmpPrice,_tmpViewCount,_tmpCoAuthorName,_tmpTags,_tmpBlogId));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
