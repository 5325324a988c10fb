/*
 * Stores and reads the search history rows in SQLite through Room. insertHistory writes one
 * HistoryEntry through the insertion adapter built in the constructor. nukeHistory and the two
 * readers build their own SQL with one placeholder per market type, bound after guid and language.
 * historyQuery makes the SELECT and read turns its cursor into entries. loadAllHistory runs the
 * query once and frees the statement, while observeAllHistory keeps the statement for a Flow that
 * reruns it whenever searchHistory changes.
 */
package com.privovio.cunstomgroup.model.search.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO of searchHistory, in the shape Room's annotation processor generates (it does not run on
 * Kotlin sources in this build). The guid, language and market types are bound as parameters.
 */
public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  /**
   * Binds an entry's six fields to the INSERT OR REPLACE statement. Because commKey is the table's
   * only primary key, inserting a commKey already stored replaces that row, whatever guid or
   * language the old row had. Searching the same stock twice therefore leaves one row with the
   * later time.
   */
  private final EntityInsertionAdapter<HistoryEntry> __insertionAdapterOfHistoryEntry;

  public SearchDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntry = new EntityInsertionAdapter<HistoryEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchHistory` (`commKey`,`stockName`,`language`,`market_type`,`guid`,`time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, HistoryEntry value) {
        // Indexes are 1-based and follow the column order in createQuery, so the column list and
        // the getter order must change together.
        stmt.bindString(1, value.getCommKey());
        stmt.bindString(2, value.getStockName());
        stmt.bindString(3, value.getLanguage());
        stmt.bindLong(4, value.getMarketType());
        stmt.bindString(5, value.getGuid());
        stmt.bindLong(6, value.getTime());
      }
    };
  }

  @Override
  public void insertHistory(final HistoryEntry entry) {
    // Room throws here if a suspending transaction is open on this thread, because this blocking
    // write could not take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows of this guid and language whose market_type is one of marketTypes; rows of
   * other market types stay.
   */
  @Override
  public void nukeHistory(final String guid, final String language, final List<Integer> marketTypes) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM searchHistory WHERE guid = ? AND language = ? AND market_type IN (");
    // Adds one "?" per market type. Two types give "IN (?,?)", bound at indexes 3 and 4 after guid
    // and language at 1 and 2.
    StringUtil.appendPlaceholders(_stringBuilder, marketTypes.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    _stmt.bindString(1, guid);
    _stmt.bindString(2, language);
    int _argIndex = 3;
    for (Integer _item : marketTypes) {
      _stmt.bindLong(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** SELECT of the member's history, newest first, at most 50 rows. */
  private RoomSQLiteQuery historyQuery(final String guid, final String language, final List<Integer> marketTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM searchHistory WHERE guid = ? AND language = ? AND market_type IN (");
    StringUtil.appendPlaceholders(_stringBuilder, marketTypes.size());
    _stringBuilder.append(") ORDER BY time DESC LIMIT 50");
    // The pooled query is acquired for 2 + n arguments and must be given back with release. read
    // either releases it or leaves that to its caller, depending on its flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 2 + marketTypes.size());
    _statement.bindString(1, guid);
    _statement.bindString(2, language);
    int _argIndex = 3;
    for (Integer _item : marketTypes) {
      _statement.bindLong(_argIndex++, _item);
    }
    return _statement;
  }

  /**
   * Runs the query and maps each row to a HistoryEntry in cursor order, so the newest comes first.
   * getColumnIndexOrThrow throws if the table lacks a column. The cursor is always closed, but the
   * statement is released only when release is true, since a Flow reuses it.
   */
  private List<HistoryEntry> read(final RoomSQLiteQuery _statement, final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCommKey = CursorUtil.getColumnIndexOrThrow(_cursor, "commKey");
      final int _cursorIndexOfStockName = CursorUtil.getColumnIndexOrThrow(_cursor, "stockName");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMarketType = CursorUtil.getColumnIndexOrThrow(_cursor, "market_type");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is sized by the row count, which the LIMIT keeps at 50 or fewer.
      final List<HistoryEntry> _result = new ArrayList<HistoryEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HistoryEntry(
            _cursor.getString(_cursorIndexOfCommKey),
            _cursor.getString(_cursorIndexOfStockName),
            _cursor.getString(_cursorIndexOfLanguage),
            _cursor.getInt(_cursorIndexOfMarketType),
            _cursor.getString(_cursorIndexOfGuid),
            _cursor.getLong(_cursorIndexOfTime)));
      }
      return _result;
    } finally {
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  @Override
  public Flow<List<HistoryEntry>> observeAllHistory(final String guid, final String language, final List<Integer> marketTypes) {
    final RoomSQLiteQuery _statement = historyQuery(guid, language, marketTypes);
    // The false flag runs the query outside a transaction. The Flow rereads whenever the
    // invalidation tracker reports a write to searchHistory, reusing the one bound statement each
    // time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"searchHistory"}, new Callable<List<HistoryEntry>>() {
      @Override
      @NonNull
      public List<HistoryEntry> call() throws Exception {
        return read(_statement, false);
      }

      @Override
      protected void finalize() {
        // The statement outlives each call, so it goes back to the pool only when the callable
        // itself is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryEntry> loadAllHistory(final String guid, final String language, final List<Integer> marketTypes) {
    __db.assertNotSuspendingTransaction();
    // A one-shot read, so read releases the statement as soon as the rows are built.
    return read(historyQuery(guid, language, marketTypes), true);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column maps directly to a String, int or long.
    return Collections.emptyList();
  }
}
