/*
 * Persists forum posts to the `forumposts` table through Room and reads them back by channel.
 * Writes go through an insertion adapter that flattens each ForumPostLocal into nine bound
 * columns. It turns Calendar fields into longs and header, message and footer into JSON strings
 * via the converter fields, and getPosts reverses each conversion column by column. Every write
 * runs in its own transaction on the shared RoomDatabase, and the delete reuses one pooled
 * prepared statement that must be released after each use.
 */
package com.privovio.community.source.local.forumpost;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.community.source.local.forumpost.converters.CalendarConverters;
import com.privovio.community.source.local.forumpost.converters.PostFooterConverters;
import com.privovio.community.source.local.forumpost.converters.PostHeaderConverters;
import com.privovio.community.source.local.forumpost.converters.PostMessageConverters;
import com.privovio.community.variable.forum.post.foot.PostFooter;
import com.privovio.community.variable.forum.post.head.PostHeader;
import com.privovio.community.variable.forum.post.message.PostMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class ForumPostDao_Impl implements ForumPostDao {
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertPost call; it binds positions 1 to 9
   * in the column order of its INSERT text.
   */
  public final EntityInsertionAdapter<ForumPostLocal> __insertionAdapterOfForumPostLocal;

  /**
   * Converter instances live on the DAO, so the same objects serve both the bind step on write and
   * the parse step in getPosts.
   */
  public final CalendarConverters calendarConverters = new CalendarConverters();

  public final PostHeaderConverters headerConverters = new PostHeaderConverters();

  public final PostMessageConverters messageConverters = new PostMessageConverters();

  public final PostFooterConverters footerConverters = new PostFooterConverters();

  public final SharedSQLiteStatement __preparedStmtOfDeletePost;

  public ForumPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForumPostLocal = new EntityInsertionAdapter<ForumPostLocal>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique constraint is deleted and rewritten
        // rather than making the insert fail.
        return "INSERT OR REPLACE INTO `forumposts` (`id`,`channel_id`,`create_time`,`update_time`,`header`,`message`,`footer`,`is_delete`,`is_announcement`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForumPostLocal value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChannelId());
        // A null from a converter is stored as SQL NULL instead of failing the bind; the same
        // pattern repeats for columns 4 to 7.
        final Long _tmp;
        _tmp = calendarConverters.parseToLong(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = calendarConverters.parseToLong(value.getUpdateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = headerConverters.parseHeaderToJson(value.getHeader());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = messageConverters.parseMessageToJson(value.getMessage());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = footerConverters.parseFooterToJson(value.getFooter());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final int _tmp_5;
        // SQLite has no boolean type, so flags are stored as 1 or 0; getPosts reads any nonzero
        // value back as true.
        _tmp_5 = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isAnnouncement() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
      }
    };
    // Pooled statement: acquire hands out one compiled statement and release returns it, so each
    // acquire must be matched by a release.
    this.__preparedStmtOfDeletePost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM forumposts WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertPost(final ForumPostLocal... posts) {
    __db.assertNotSuspendingTransaction();
    // All rows in one varargs call commit together: if any bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      // Returns one row id per post in argument order; passing no posts yields an empty list.
      List<Long> _result = __insertionAdapterOfForumPostLocal.insertAndReturnIdsList(posts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePost(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePost.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; an id with no matching row deletes nothing and
    // raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction in the same finally block, so the statement goes back to
      // the pool even when the delete throws.
      __preparedStmtOfDeletePost.release(_stmt);
    }
  }

  @Override
  public List<ForumPostLocal> getPosts(final long channelId) {
    // Newest first by the stored update_time long, capped at 20 rows, so a channel with 50 posts
    // returns only its 20 most recently updated.
    final String _sql = "SELECT * FROM forumposts WHERE channel_id = ? ORDER BY update_time DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name once, before the
      // loop; a missing column throws here rather than mid-read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      // Capacity is presized from the row count, which the LIMIT keeps at 20 or fewer.
      final List<ForumPostLocal> _result = new ArrayList<ForumPostLocal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ForumPostLocal _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final Calendar _tmpCreateTime;
        final Long _tmp;
        // NULL is checked first because getLong returns a primitive and cannot yield null; the
        // boxed Long carries the NULL into the converter.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = calendarConverters.pareseCalendar(_tmp);
        // A null result from any converter aborts the whole call with IllegalStateException; no
        // partial list is returned, and the finally block still closes the cursor.
        if (_tmpCreateTime == null) {
          throw new IllegalStateException("Expected non-null java.util.Calendar, but it was null.");
        }
        final Calendar _tmpUpdateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = calendarConverters.pareseCalendar(_tmp_1);
        if (_tmpUpdateTime == null) {
          throw new IllegalStateException("Expected non-null java.util.Calendar, but it was null.");
        }
        final PostHeader _tmpHeader;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfHeader);
        }
        _tmpHeader = headerConverters.parseJsonToHeader(_tmp_2);
        if (_tmpHeader == null) {
          throw new IllegalStateException("Expected non-null com.privovio.community.variable.forum.post.head.PostHeader, but it was null.");
        }
        final PostMessage _tmpMessage;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessage);
        }
        _tmpMessage = messageConverters.parseJsonToMessage(_tmp_3);
        if (_tmpMessage == null) {
          throw new IllegalStateException("Expected non-null com.privovio.community.variable.forum.post.message.PostMessage, but it was null.");
        }
        final PostFooter _tmpFooter;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFooter)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfFooter);
        }
        _tmpFooter = footerConverters.parseJsonToFooter(_tmp_4);
        if (_tmpFooter == null) {
          throw new IllegalStateException("Expected non-null com.privovio.community.variable.forum.post.foot.PostFooter, but it was null.");
        }
        final boolean _tmpIsDelete;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDelete);
        // Example: a stored 2 becomes true and a stored 0 becomes false.
        _tmpIsDelete = _tmp_5 != 0;
        final boolean _tmpIsAnnouncement;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_6 != 0;
        _item = new ForumPostLocal(_tmpId,_tmpChannelId,_tmpCreateTime,_tmpUpdateTime,_tmpHeader,_tmpMessage,_tmpFooter,_tmpIsDelete,_tmpIsAnnouncement);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query free their resources whether the loop finished
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the converters above are created directly as fields rather than supplied to the
   * database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
