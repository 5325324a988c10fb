/*
 * Implements the CacheExpiredDao contract over a Room database for six SQLite tables of
 * cache-expiry records: all, target, multiple, other-query, signal and history. Each table gets
 * three operations. An insert method binds entity fields into an INSERT OR REPLACE inside one
 * write transaction. A clear method deletes every row through a reusable shared statement. A query
 * method binds exact-match filters, walks a cursor and rebuilds entities. List-valued fields are
 * stored as text: two converter instances serialize them on insert and parse them on read, so
 * query filters on those columns must use the same serialized form.
 */
package com.privovio.data_additionalinformation.model.storage.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovio.domain_additionalinformation.data.ProcessingStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Holds one insertion adapter and one shared DELETE per table, all built once in the constructor
 * against the same RoomDatabase. It also holds the two converters, which every adapter and query
 * reuses.
 */
@SuppressWarnings("unchecked")
public final class CacheExpiredDao_Impl implements CacheExpiredDao {
  /**
   * Database that every statement, transaction and cursor in this class runs against; each adapter
   * and shared statement is bound to it when constructed.
   */
  public final RoomDatabase __db;

  /**
   * Writes CacheExpiredAll rows; its bind method fills six parameters in the exact column order of
   * its INSERT text.
   */
  public final EntityInsertionAdapter<CacheExpiredAll> __insertionAdapterOfCacheExpiredAll;

  /**
   * Turns list-of-string fields (column names, key name paths) into one string on insert and back
   * into a List<String> on read. Both directions must agree, or stored rows will not round-trip
   * and text filters will stop matching.
   */
  public final ValueConverter __valueConverter = new ValueConverter();

  /**
   * Plays the same role as the value converter, but for the lists of ProcessingStep kept in the
   * processing_steps column.
   */
  public final ProcessingStepConverter __processingStepConverter = new ProcessingStepConverter();

  /**
   * Writes CacheExpiredTarget rows into a nine-column table.
   */
  public final EntityInsertionAdapter<CacheExpiredTarget> __insertionAdapterOfCacheExpiredTarget;

  /**
   * Writes CacheExpiredMultiple rows; its column layout matches the target adapter.
   */
  public final EntityInsertionAdapter<CacheExpiredMultiple> __insertionAdapterOfCacheExpiredMultiple;

  /**
   * Writes CacheExpiredOtherQuery rows, a table keyed by request and response type instead of a
   * type name.
   */
  public final EntityInsertionAdapter<CacheExpiredOtherQuery> __insertionAdapterOfCacheExpiredOtherQuery;

  /**
   * Writes the three-column CacheExpiredSignal rows.
   */
  public final EntityInsertionAdapter<CacheExpiredSignal> __insertionAdapterOfCacheExpiredSignal;

  /**
   * Writes CacheExpiredHistory rows, seven columns each.
   */
  public final EntityInsertionAdapter<CacheExpiredHistory> __insertionAdapterOfCacheExpiredHistory;

  /**
   * Shared statements behind the six clear methods. Each holds one parameterless DELETE that is
   * acquired before use and released afterwards, so one compiled statement serves repeated calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  public final SharedSQLiteStatement __preparedStmtOfClearTarget;

  public final SharedSQLiteStatement __preparedStmtOfClearMultiple;

  public final SharedSQLiteStatement __preparedStmtOfClearOtherQuery;

  public final SharedSQLiteStatement __preparedStmtOfClearSignal;

  public final SharedSQLiteStatement __preparedStmtOfClearHistory;

  /**
   * Builds every adapter and shared statement up front. Only SQL text and binding logic are set
   * here; no SQL runs until an insert, clear or query method is called.
   */
  public CacheExpiredDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for cache_expired_all_table: six placeholders, bound 1 to 6 in the column order
    // listed by createQuery.
    this.__insertionAdapterOfCacheExpiredAll = new EntityInsertionAdapter<CacheExpiredAll>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing row on a primary-key or
        // unique constraint deletes the old row first. Re-inserting the same key therefore
        // overwrites its expiry instead of failing.
        return "INSERT OR REPLACE INTO `cache_expired_all_table` (`type_name`,`version`,`column_names`,`processing_steps`,`commodity_type_name`,`expired_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheExpiredAll value) {
        // A null type name is stored as SQL NULL. The same null check guards every nullable string
        // parameter in all six adapters.
        if (value.getTypeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTypeName());
        }
        // Version and expiry time are primitives and are bound without a null check; bindLong
        // widens the int version to long.
        stmt.bindLong(2, value.getVersion());
        final String _tmp;
        // The column-name list is first serialized to one string. If the converter returns null,
        // the column gets NULL. Otherwise that exact string is what queryAll later compares
        // against its columnNames argument.
        _tmp = __valueConverter.parseToString(value.getColumnNames());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // Processing steps go through the second converter and are stored the same way; queryAll's
        // processingSteps filter matches this stored text exactly.
        _tmp_1 = __processingStepConverter.parseToString(value.getProcessingSteps());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getCommodityTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommodityTypeName());
        }
        // Expiry time fills the last of the six slots exactly as given; nothing in this class
        // compares it to a clock.
        stmt.bindLong(6, value.getExpiredTime());
      }
    };
    // Adapter for cache_expired_target_table with nine parameters: the all-table fields plus key
    // name path, value and targets.
    this.__insertionAdapterOfCacheExpiredTarget = new EntityInsertionAdapter<CacheExpiredTarget>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_expired_target_table` (`type_name`,`version`,`column_names`,`key_name_path`,`value`,`processing_steps`,`commodity_type_name`,`targets`,`expired_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheExpiredTarget value) {
        if (value.getTypeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTypeName());
        }
        stmt.bindLong(2, value.getVersion());
        final String _tmp;
        _tmp = __valueConverter.parseToString(value.getColumnNames());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // Key name path is also a list and goes through the same value converter as column names.
        // queryTarget's keyNamePath argument must therefore arrive in that serialized form to
        // match.
        _tmp_1 = __valueConverter.parseToString(value.getKeyNamePath());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // The value is a plain nullable string, stored as is.
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        final String _tmp_2;
        _tmp_2 = __processingStepConverter.parseToString(value.getProcessingSteps());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getCommodityTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommodityTypeName());
        }
        // Targets is stored as a plain string, unlike key name path, so it needs no converter.
        if (value.getTargets() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargets());
        }
        stmt.bindLong(9, value.getExpiredTime());
      }
    };
    // Adapter for cache_expired_multiple_table; columns and binding order match the target adapter
    // exactly, and only the destination table and entity type differ.
    this.__insertionAdapterOfCacheExpiredMultiple = new EntityInsertionAdapter<CacheExpiredMultiple>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_expired_multiple_table` (`type_name`,`version`,`column_names`,`key_name_path`,`value`,`processing_steps`,`commodity_type_name`,`targets`,`expired_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheExpiredMultiple value) {
        if (value.getTypeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTypeName());
        }
        stmt.bindLong(2, value.getVersion());
        final String _tmp;
        _tmp = __valueConverter.parseToString(value.getColumnNames());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __valueConverter.parseToString(value.getKeyNamePath());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        final String _tmp_2;
        _tmp_2 = __processingStepConverter.parseToString(value.getProcessingSteps());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getCommodityTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommodityTypeName());
        }
        if (value.getTargets() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargets());
        }
        stmt.bindLong(9, value.getExpiredTime());
      }
    };
    // Adapter for cache_expired_other_query_table. This table has no type_name column, so
    // numbering starts with version at index 1.
    this.__insertionAdapterOfCacheExpiredOtherQuery = new EntityInsertionAdapter<CacheExpiredOtherQuery>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_expired_other_query_table` (`version`,`column_names`,`request_type`,`response_type`,`value`,`processing_steps`,`commodity_type_name`,`targets`,`expired_time`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheExpiredOtherQuery value) {
        // Binding follows the INSERT column list: version 1, column names 2, request type 3,
        // response type 4, value 5, processing steps 6, commodity type 7, targets 8, expiry 9.
        stmt.bindLong(1, value.getVersion());
        final String _tmp;
        _tmp = __valueConverter.parseToString(value.getColumnNames());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getRequestType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequestType());
        }
        if (value.getResponseType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        final String _tmp_1;
        _tmp_1 = __processingStepConverter.parseToString(value.getProcessingSteps());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getCommodityTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCommodityTypeName());
        }
        if (value.getTargets() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTargets());
        }
        stmt.bindLong(9, value.getExpiredTime());
      }
    };
    // Adapter for cache_expired_signal_table, which holds only version, channel and expiry time;
    // channel is the only nullable field.
    this.__insertionAdapterOfCacheExpiredSignal = new EntityInsertionAdapter<CacheExpiredSignal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_expired_signal_table` (`version`,`channel`,`expired_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheExpiredSignal value) {
        stmt.bindLong(1, value.getVersion());
        if (value.getChannel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannel());
        }
        stmt.bindLong(3, value.getExpiredTime());
      }
    };
    // Adapter for cache_expired_history_table: seven parameters, with a single target string and
    // no value or processing-step column.
    this.__insertionAdapterOfCacheExpiredHistory = new EntityInsertionAdapter<CacheExpiredHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cache_expired_history_table` (`version`,`column_names`,`request_type`,`response_type`,`target`,`commodity_type_name`,`expired_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheExpiredHistory value) {
        stmt.bindLong(1, value.getVersion());
        final String _tmp;
        _tmp = __valueConverter.parseToString(value.getColumnNames());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getRequestType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequestType());
        }
        if (value.getResponseType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResponseType());
        }
        // Here target is singular and stored as plain text; it is a different column from the
        // targets column of the other tables.
        if (value.getTarget() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTarget());
        }
        if (value.getCommodityTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommodityTypeName());
        }
        stmt.bindLong(7, value.getExpiredTime());
      }
    };
    // Shared DELETE for cache_expired_all_table with no WHERE clause, so running it empties the
    // whole table rather than only rows past their expiry time.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_expired_all_table";
        return _query;
      }
    };
    // Empties cache_expired_target_table in the same way.
    this.__preparedStmtOfClearTarget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_expired_target_table";
        return _query;
      }
    };
    // Empties cache_expired_multiple_table in the same way.
    this.__preparedStmtOfClearMultiple = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_expired_multiple_table";
        return _query;
      }
    };
    // Empties cache_expired_other_query_table in the same way.
    this.__preparedStmtOfClearOtherQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_expired_other_query_table";
        return _query;
      }
    };
    // Empties cache_expired_signal_table. Like the other five clear statements it takes no
    // parameters, so nothing is bound before execution.
    this.__preparedStmtOfClearSignal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_expired_signal_table";
        return _query;
      }
    };
    // Empties cache_expired_history_table in the same way.
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cache_expired_history_table";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces each CacheExpiredAll in one write transaction and returns their row ids in
   * array order. Kotlin suspend functions called from Java take a Continuation and return Object;
   * the id list reaches the caller through that continuation.
   */
  @Override
  public Object insertAll(final CacheExpiredAll[] cacheExpiredAlls,
      final Continuation<? super List<Long>> $completion) {
    // The true flag marks the work as transactional, so Room runs the Callable on its transaction
    // executor; the calling coroutine suspends until call returns or throws.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Explicit begin, mark and end make the batch all-or-nothing. If any row fails to bind or
        // insert, setTransactionSuccessful is skipped, and endTransaction rolls back every row
        // already written in this call.
        __db.beginTransaction();
        try {
          // Each entity is bound and executed in turn. With OR REPLACE, the id returned for an
          // entity is that of the newly written row, even when it replaced an older one.
          List<Long> _result = __insertionAdapterOfCacheExpiredAll.insertAndReturnIdsList(cacheExpiredAlls);
          // The transaction is marked successful only after every entity in the array has been
          // written.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction sits in finally, so the transaction is closed on both success and
          // failure; any exception still propagates to the caller's coroutine.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional batch insert as insertAll, but for CacheExpiredTarget rows; ids come back
   * in array order.
   */
  @Override
  public Object insertTarget(final CacheExpiredTarget[] cacheExpiredTargets,
      final Continuation<? super List<Long>> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheExpiredTarget.insertAndReturnIdsList(cacheExpiredTargets);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional batch insert, for CacheExpiredMultiple rows.
   */
  @Override
  public Object insertMultiple(final CacheExpiredMultiple[] cacheExpiredMultiples,
      final Continuation<? super List<Long>> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheExpiredMultiple.insertAndReturnIdsList(cacheExpiredMultiples);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional batch insert, for CacheExpiredOtherQuery rows.
   */
  @Override
  public Object insertOtherQuery(final CacheExpiredOtherQuery[] cacheExpiredOtherQueries,
      final Continuation<? super List<Long>> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheExpiredOtherQuery.insertAndReturnIdsList(cacheExpiredOtherQueries);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional batch insert, for signal rows; each row binds only version, channel and
   * expiry time.
   */
  @Override
  public Object insertSignal(final CacheExpiredSignal[] cacheExpiredSignals,
      final Continuation<? super List<Long>> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheExpiredSignal.insertAndReturnIdsList(cacheExpiredSignals);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional batch insert, for CacheExpiredHistory rows.
   */
  @Override
  public Object insertHistory(final CacheExpiredHistory[] cacheExpiredHistories,
      final Continuation<? super List<Long>> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCacheExpiredHistory.insertAndReturnIdsList(cacheExpiredHistories);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row of cache_expired_all_table in one write transaction and returns the number
   * of rows removed, which is 0 when the table was already empty.
   */
  @Override
  public Object clearAll(final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired before the transaction starts and must be released
        // exactly once; the release sits in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of affected rows, which is boxed into the
          // Integer the continuation receives.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Both cleanup steps run even when the delete throws. The transaction is ended first,
          // rolling back if it was not marked successful, and then the statement is handed back
          // for the next clear call.
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern as clearAll, emptying cache_expired_target_table and returning the deleted-row
   * count.
   */
  @Override
  public Object clearTarget(final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTarget.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTarget.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern, emptying cache_expired_multiple_table.
   */
  @Override
  public Object clearMultiple(final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMultiple.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearMultiple.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern, emptying cache_expired_other_query_table.
   */
  @Override
  public Object clearOtherQuery(final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOtherQuery.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearOtherQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern, emptying cache_expired_signal_table.
   */
  @Override
  public Object clearSignal(final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSignal.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSignal.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same pattern, emptying cache_expired_history_table.
   */
  @Override
  public Object clearHistory(final Continuation<? super Integer> $completion) {
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearHistory.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every CacheExpiredAll row whose four filter columns equal the arguments exactly.
   * columnNames and processingSteps are compared as raw text, so callers must pass the converters'
   * serialized form rather than a list rendered some other way.
   */
  @Override
  public Object queryAll(final String typeName, final int version, final String columnNames,
      final String processingSteps, final Continuation<? super List<CacheExpiredAll>> $completion) {
    // These are plain = comparisons. A null argument is bound as NULL, and NULL = NULL is not true
    // in SQL, so passing null for any filter returns an empty list even when stored rows hold NULL
    // there.
    final String _sql = "SELECT * FROM cache_expired_all_table WHERE type_name = ? AND version = ? AND column_names = ? AND processing_steps = ?";
    // Acquires a pooled query object sized for four arguments. It is released in the finally of
    // call, after the cursor closes, so it must not be used once the result has been delivered.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    // Version is bound at index 2 to match its place in the WHERE clause.
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    _argIndex = 3;
    if (columnNames == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, columnNames);
    }
    _argIndex = 4;
    if (processingSteps == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processingSteps);
    }
    // The cancellation signal lets cancellation of the calling coroutine cancel the running SQLite
    // query instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this single read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheExpiredAll>>() {
      @Override
      public List<CacheExpiredAll> call() throws Exception {
        // The query runs inside call on Room's executor; its arguments were bound earlier, on the
        // calling thread, before execute was entered.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop. getColumnIndexOrThrow fails fast
          // if the table lacks a column this method expects.
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfColumnNames = CursorUtil.getColumnIndexOrThrow(_cursor, "column_names");
          final int _cursorIndexOfProcessingSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "processing_steps");
          final int _cursorIndexOfCommodityTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_type_name");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          // Capacity is preset to the row count so the list does not grow while it fills.
          final List<CacheExpiredAll> _result = new ArrayList<CacheExpiredAll>(_cursor.getCount());
          // Builds one entity per row. A query that matches nothing skips the loop and returns an
          // empty list, never null.
          while(_cursor.moveToNext()) {
            final CacheExpiredAll _item;
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpVersion;
            // Integer columns are read without a null check, unlike the string columns around
            // them.
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final List<String> _tmpColumnNames;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColumnNames)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColumnNames);
            }
            // The stored text is parsed back into a list by the same converter that wrote it. A
            // NULL column passes null to the converter, which decides what list, if any, that
            // becomes.
            _tmpColumnNames = __valueConverter.parseToStringCollection(_tmp);
            final List<ProcessingStep> _tmpProcessingSteps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProcessingSteps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProcessingSteps);
            }
            // Processing steps are rebuilt from their stored text by the processing-step
            // converter.
            _tmpProcessingSteps = __processingStepConverter.parseToProcessingStepCollection(_tmp_1);
            final String _tmpCommodityTypeName;
            if (_cursor.isNull(_cursorIndexOfCommodityTypeName)) {
              _tmpCommodityTypeName = null;
            } else {
              _tmpCommodityTypeName = _cursor.getString(_cursorIndexOfCommodityTypeName);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            // Arguments are passed positionally in the entity's constructor order. Adding or
            // reordering entity fields requires keeping this call, the adapter's bind order and
            // the column list in step.
            _item = new CacheExpiredAll(_tmpTypeName,_tmpVersion,_tmpColumnNames,_tmpProcessingSteps,_tmpCommodityTypeName,_tmpExpiredTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released even when parsing a row throws, so
          // neither is left open on failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Six-way exact-match lookup on the target table. keyNamePath, like columnNames, is a stored
   * list and must be passed in the converter's string form.
   */
  @Override
  public Object queryTarget(final String typeName, final int version, final String columnNames,
      final String keyNamePath, final String value, final String processingSteps,
      final Continuation<? super List<CacheExpiredTarget>> $completion) {
    // Parameter indices follow the WHERE clause: 1 type_name, 2 version, 3 column_names, 4
    // key_name_path, 5 value, 6 processing_steps, which here is also the method's parameter order.
    final String _sql = "SELECT * FROM cache_expired_target_table WHERE type_name = ? AND version = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    _argIndex = 3;
    if (columnNames == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, columnNames);
    }
    _argIndex = 4;
    if (keyNamePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyNamePath);
    }
    _argIndex = 5;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 6;
    if (processingSteps == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processingSteps);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs without a transaction and can be cancelled through the signal, exactly as in
    // queryAll.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheExpiredTarget>>() {
      @Override
      public List<CacheExpiredTarget> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfColumnNames = CursorUtil.getColumnIndexOrThrow(_cursor, "column_names");
          // Both list columns and processing steps are located here and converted per row below.
          final int _cursorIndexOfKeyNamePath = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name_path");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfProcessingSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "processing_steps");
          final int _cursorIndexOfCommodityTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_type_name");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          final List<CacheExpiredTarget> _result = new ArrayList<CacheExpiredTarget>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheExpiredTarget _item;
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final List<String> _tmpColumnNames;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColumnNames)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColumnNames);
            }
            _tmpColumnNames = __valueConverter.parseToStringCollection(_tmp);
            final List<String> _tmpKeyNamePath;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfKeyNamePath)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfKeyNamePath);
            }
            // Key name path is parsed back into a list with the value converter, the same one used
            // for column names.
            _tmpKeyNamePath = __valueConverter.parseToStringCollection(_tmp_1);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final List<ProcessingStep> _tmpProcessingSteps;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProcessingSteps)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProcessingSteps);
            }
            _tmpProcessingSteps = __processingStepConverter.parseToProcessingStepCollection(_tmp_2);
            final String _tmpCommodityTypeName;
            if (_cursor.isNull(_cursorIndexOfCommodityTypeName)) {
              _tmpCommodityTypeName = null;
            } else {
              _tmpCommodityTypeName = _cursor.getString(_cursorIndexOfCommodityTypeName);
            }
            final String _tmpTargets;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmpTargets = null;
            } else {
              _tmpTargets = _cursor.getString(_cursorIndexOfTargets);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            // Targets is returned as the raw stored string; only the two list columns and
            // processing steps are parsed.
            _item = new CacheExpiredTarget(_tmpTypeName,_tmpVersion,_tmpColumnNames,_tmpKeyNamePath,_tmpValue,_tmpProcessingSteps,_tmpCommodityTypeName,_tmpTargets,_tmpExpiredTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same lookup as queryTarget, but against cache_expired_multiple_table and returning
   * CacheExpiredMultiple rows.
   */
  @Override
  public Object queryMultiple(final String typeName, final int version, final String columnNames,
      final String keyNamePath, final String value, final String processingSteps,
      final Continuation<? super List<CacheExpiredMultiple>> $completion) {
    // Same six filters in the same order as the target query, so bind indices 1 to 6 again follow
    // the method's parameter order.
    final String _sql = "SELECT * FROM cache_expired_multiple_table WHERE type_name = ? AND version = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    _argIndex = 3;
    if (columnNames == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, columnNames);
    }
    _argIndex = 4;
    if (keyNamePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyNamePath);
    }
    _argIndex = 5;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 6;
    if (processingSteps == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processingSteps);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheExpiredMultiple>>() {
      @Override
      public List<CacheExpiredMultiple> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfColumnNames = CursorUtil.getColumnIndexOrThrow(_cursor, "column_names");
          final int _cursorIndexOfKeyNamePath = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name_path");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfProcessingSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "processing_steps");
          final int _cursorIndexOfCommodityTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_type_name");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          final List<CacheExpiredMultiple> _result = new ArrayList<CacheExpiredMultiple>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheExpiredMultiple _item;
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final List<String> _tmpColumnNames;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColumnNames)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColumnNames);
            }
            _tmpColumnNames = __valueConverter.parseToStringCollection(_tmp);
            final List<String> _tmpKeyNamePath;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfKeyNamePath)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfKeyNamePath);
            }
            _tmpKeyNamePath = __valueConverter.parseToStringCollection(_tmp_1);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final List<ProcessingStep> _tmpProcessingSteps;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProcessingSteps)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProcessingSteps);
            }
            _tmpProcessingSteps = __processingStepConverter.parseToProcessingStepCollection(_tmp_2);
            final String _tmpCommodityTypeName;
            if (_cursor.isNull(_cursorIndexOfCommodityTypeName)) {
              _tmpCommodityTypeName = null;
            } else {
              _tmpCommodityTypeName = _cursor.getString(_cursorIndexOfCommodityTypeName);
            }
            final String _tmpTargets;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmpTargets = null;
            } else {
              _tmpTargets = _cursor.getString(_cursorIndexOfTargets);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            // Rows are built positionally, just as for the target table.
            _item = new CacheExpiredMultiple(_tmpTypeName,_tmpVersion,_tmpColumnNames,_tmpKeyNamePath,_tmpValue,_tmpProcessingSteps,_tmpCommodityTypeName,_tmpTargets,_tmpExpiredTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Exact-match lookup on the other-query table. It has no type name filter, and the null rule of
   * the other queries applies to each string filter here.
   */
  @Override
  public Object queryOtherQuery(final int version, final String columnNames,
      final String requestType, final String responseType, final String value,
      final String processingSteps,
      final Continuation<? super List<CacheExpiredOtherQuery>> $completion) {
    // The WHERE clause lists column_names fifth, after value, which is not the method's parameter
    // order. The binds below follow the SQL, so requestType goes to index 2 and columnNames to
    // index 5.
    final String _sql = "SELECT * FROM cache_expired_other_query_table WHERE version = ? AND request_type = ? AND response_type = ? AND value = ? AND column_names = ? AND processing_steps = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // version takes index 1 both here and in the SQL.
    _statement.bindLong(_argIndex, version);
    _argIndex = 2;
    if (requestType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestType);
    }
    _argIndex = 3;
    if (responseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, responseType);
    }
    _argIndex = 4;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    // columnNames is bound late to match its position in the WHERE clause. Moving this block
    // without editing the SQL would compare a value against the wrong column.
    _argIndex = 5;
    if (columnNames == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, columnNames);
    }
    _argIndex = 6;
    if (processingSteps == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processingSteps);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheExpiredOtherQuery>>() {
      @Override
      public List<CacheExpiredOtherQuery> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Cursor columns are looked up by name, so the differing order in the WHERE clause has
          // no effect on reading.
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfColumnNames = CursorUtil.getColumnIndexOrThrow(_cursor, "column_names");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "response_type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfProcessingSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "processing_steps");
          final int _cursorIndexOfCommodityTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_type_name");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          final List<CacheExpiredOtherQuery> _result = new ArrayList<CacheExpiredOtherQuery>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheExpiredOtherQuery _item;
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final List<String> _tmpColumnNames;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColumnNames)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColumnNames);
            }
            _tmpColumnNames = __valueConverter.parseToStringCollection(_tmp);
            final String _tmpRequestType;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequestType = null;
            } else {
              _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
            }
            final String _tmpResponseType;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmpResponseType = null;
            } else {
              _tmpResponseType = _cursor.getString(_cursorIndexOfResponseType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final List<ProcessingStep> _tmpProcessingSteps;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProcessingSteps)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProcessingSteps);
            }
            _tmpProcessingSteps = __processingStepConverter.parseToProcessingStepCollection(_tmp_1);
            final String _tmpCommodityTypeName;
            if (_cursor.isNull(_cursorIndexOfCommodityTypeName)) {
              _tmpCommodityTypeName = null;
            } else {
              _tmpCommodityTypeName = _cursor.getString(_cursorIndexOfCommodityTypeName);
            }
            final String _tmpTargets;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmpTargets = null;
            } else {
              _tmpTargets = _cursor.getString(_cursorIndexOfTargets);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            // Constructor arguments follow the entity's own order, which starts with version and
            // puts column names second.
            _item = new CacheExpiredOtherQuery(_tmpVersion,_tmpColumnNames,_tmpRequestType,_tmpResponseType,_tmpValue,_tmpProcessingSteps,_tmpCommodityTypeName,_tmpTargets,_tmpExpiredTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns signal rows for one version whose channel is in the given list. The SQL is built on
   * each call because the number of IN placeholders equals the list size.
   */
  @Override
  public Object querySignal(final int version, final List<String> channels,
      final Continuation<? super List<CacheExpiredSignal>> $completion) {
    // The query text is assembled in a builder, since a fixed string cannot hold a variable number
    // of placeholders.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM cache_expired_signal_table WHERE version = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND channel IN (");
    // channels must not be null, because its size is read directly. A null element is bound as
    // NULL and, under SQL IN rules, matches no row.
    final int _inputSize = channels.size();
    // For channels [a, b, c] the text becomes "SELECT * FROM cache_expired_signal_table WHERE
    // version = ? AND channel IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for version plus one per channel: three channels give 4 arguments, with version at
    // index 1 and the channels at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, version);
    _argIndex = 2;
    // Channels are bound in list order starting at index 2. Duplicates simply repeat a value
    // inside IN, and each matching row is still returned once.
    for (String _item : channels) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances to the next placeholder; after the loop the index equals the argument count plus
      // one.
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheExpiredSignal>>() {
      @Override
      public List<CacheExpiredSignal> call() throws Exception {
        // Runs the assembled statement on Room's executor; the cursor is closed and the query
        // released in finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          final List<CacheExpiredSignal> _result = new ArrayList<CacheExpiredSignal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheExpiredSignal _item_1;
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpChannel;
            if (_cursor.isNull(_cursorIndexOfChannel)) {
              _tmpChannel = null;
            } else {
              _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            // Each row becomes a CacheExpiredSignal holding its version, channel and expiry time.
            _item_1 = new CacheExpiredSignal(_tmpVersion,_tmpChannel,_tmpExpiredTime);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Exact-match lookup on the history table by version, serialized column names, request type,
   * response type and target. Bind indices 1 to 5 match both the WHERE clause and the parameter
   * order.
   */
  @Override
  public Object queryHistory(final int version, final String columnNames, final String requestType,
      final String responseType, final String target,
      final Continuation<? super List<CacheExpiredHistory>> $completion) {
    // commodity_type_name is returned but never filtered on, so rows differing only there all come
    // back.
    final String _sql = "SELECT * FROM cache_expired_history_table WHERE version = ? AND column_names = ? AND request_type = ? AND response_type = ? AND target = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, version);
    _argIndex = 2;
    if (columnNames == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, columnNames);
    }
    _argIndex = 3;
    if (requestType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestType);
    }
    _argIndex = 4;
    if (responseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, responseType);
    }
    _argIndex = 5;
    // A null target binds NULL and therefore never matches, even for rows stored with a NULL
    // target.
    if (target == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, target);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CacheExpiredHistory>>() {
      @Override
      public List<CacheExpiredHistory> call() throws Exception {
        // The read runs without a transaction and can be cancelled through the signal, like the
        // other queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfColumnNames = CursorUtil.getColumnIndexOrThrow(_cursor, "column_names");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "request_type");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "response_type");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfCommodityTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_type_name");
          final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expired_time");
          final List<CacheExpiredHistory> _result = new ArrayList<CacheExpiredHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheExpiredHistory _item;
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final List<String> _tmpColumnNames;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfColumnNames)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfColumnNames);
            }
            _tmpColumnNames = __valueConverter.parseToStringCollection(_tmp);
            final String _tmpRequestType;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequestType = null;
            } else {
              _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
            }
            final String _tmpResponseType;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmpResponseType = null;
            } else {
              _tmpResponseType = _cursor.getString(_cursorIndexOfResponseType);
            }
            final String _tmpTarget;
            if (_cursor.isNull(_cursorIndexOfTarget)) {
              _tmpTarget = null;
            } else {
              _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            }
            final String _tmpCommodityTypeName;
            if (_cursor.isNull(_cursorIndexOfCommodityTypeName)) {
              _tmpCommodityTypeName = null;
            } else {
              _tmpCommodityTypeName = _cursor.getString(_cursorIndexOfCommodityTypeName);
            }
            final long _tmpExpiredTime;
            _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
            // History rows carry no value or processing steps, so only column names passes through
            // a converter on the way out.
            _item = new CacheExpiredHistory(_tmpVersion,_tmpColumnNames,_tmpRequestType,_tmpResponseType,_tmpTarget,_tmpCommodityTypeName,_tmpExpiredTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list: this DAO needs no converter instances handed in from outside, because
   * it creates its two converters itself as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
