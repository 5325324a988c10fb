/*
 * Stores and fetches six kinds of cache rows in SQLite through Room, one table each, and every DAO
 * method resumes its caller through a coroutine continuation. Each entity type has an insertion
 * adapter that binds its fields in its table's column order and a cursor reader that rebuilds it
 * by column name. List-valued fields are turned into text by the converter fields on the way in
 * and parsed back on the way out. Queries and deletes build and bind their SQL with args, inQuery
 * and bindArgs, then hand off to read or write, while inserts go through insert. Queries match one
 * version exactly, while deletes remove the given version and every older one.
 */
package com.privovio.data_additionalinformation.model.storage.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * DAO implementation of the six local cache tables, written by hand in the shape Room's compiler
 * generates (the build runs no annotation processor on Kotlin sources). Writes run in a
 * transaction, reads without one, both through CoroutinesRoom off the caller's thread.
 */
@SuppressWarnings("unchecked")
public final class LocalCacheDao_Impl implements LocalCacheDao {
  /**
   * Database shared by all six insertion adapters and by read, write and insert; every statement
   * is compiled or run against it.
   */
  public final RoomDatabase __db;

  /**
   * The converters are shared by the adapters and the readers, so a column written with
   * parseToString is parsed back by the same converter instance; a change to one side's text
   * format must be matched on the other.
   */
  public final ValueConverter __valueConverter = new ValueConverter();

  public final ProcessingStepConverter __processingStepConverter = new ProcessingStepConverter();

  public final SignalConverter __signalConverter = new SignalConverter();

  /**
   * One adapter per table, each built in the constructor; every insert method passes the adapter
   * that matches its entity array to insert.
   */
  public final EntityInsertionAdapter<LocalCacheAll> __insertionAdapterOfLocalCacheAll;

  public final EntityInsertionAdapter<LocalCacheTarget> __insertionAdapterOfLocalCacheTarget;

  public final EntityInsertionAdapter<LocalCacheMultiple> __insertionAdapterOfLocalCacheMultiple;

  public final EntityInsertionAdapter<LocalCacheOtherQuery> __insertionAdapterOfLocalCacheOtherQuery;

  public final EntityInsertionAdapter<LocalCacheSignal> __insertionAdapterOfLocalCacheSignal;

  public final EntityInsertionAdapter<LocalCacheHistory> __insertionAdapterOfLocalCacheHistory;

  /**
   * Turns the row the cursor is currently on into one entity; read moves the cursor and calls this
   * once per row.
   */
  private interface CursorReader<T> {
    T read(Cursor cursor);
  }

  public LocalCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes follow the column list in createQuery one to one, so adding or reordering a
    // column means changing both the SQL and every bind index after it.
    this.__insertionAdapterOfLocalCacheAll = new EntityInsertionAdapter<LocalCacheAll>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite it instead of
        // failing the whole insert.
        return "INSERT OR REPLACE INTO `local_cache_all_table` (`id`,`version`,`type_name`,`column_names`,`processing_steps`,`raw_value`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheAll value) {
        bindId(stmt, 1, value.getId());
        stmt.bindLong(2, value.getVersion());
        stmt.bindString(3, value.getTypeName());
        stmt.bindString(4, __valueConverter.parseToString(value.getColumnNames()));
        stmt.bindString(5, __processingStepConverter.parseToString(value.getProcessingSteps()));
        stmt.bindString(6, __valueConverter.parseToString(value.getRawValue()));
      }
    };
    this.__insertionAdapterOfLocalCacheTarget = new EntityInsertionAdapter<LocalCacheTarget>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_cache_target_table` (`id`,`version`,`type_name`,`column_names`,`key_name_path`,`value`,`processing_steps`,`raw_value`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheTarget value) {
        bindId(stmt, 1, value.getId());
        stmt.bindLong(2, value.getVersion());
        stmt.bindString(3, value.getTypeName());
        stmt.bindString(4, __valueConverter.parseToString(value.getColumnNames()));
        stmt.bindString(5, __valueConverter.parseToString(value.getKeyNamePath()));
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, __processingStepConverter.parseToString(value.getProcessingSteps()));
        stmt.bindString(8, __valueConverter.parseToString(value.getRawValue()));
      }
    };
    // Here type_name comes before version, unlike the all and target tables; the bind indexes and
    // the reader's constructor order follow that.
    this.__insertionAdapterOfLocalCacheMultiple = new EntityInsertionAdapter<LocalCacheMultiple>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_cache_multiple_table` (`id`,`type_name`,`version`,`column_names`,`key_name_path`,`value`,`processing_steps`,`raw_value`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheMultiple value) {
        bindId(stmt, 1, value.getId());
        stmt.bindString(2, value.getTypeName());
        stmt.bindLong(3, value.getVersion());
        stmt.bindString(4, __valueConverter.parseToString(value.getColumnNames()));
        stmt.bindString(5, __valueConverter.parseToString(value.getKeyNamePath()));
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, __processingStepConverter.parseToString(value.getProcessingSteps()));
        stmt.bindString(8, __valueConverter.parseToString(value.getRawValue()));
      }
    };
    this.__insertionAdapterOfLocalCacheOtherQuery = new EntityInsertionAdapter<LocalCacheOtherQuery>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_cache_other_query_table` (`id`,`version`,`column_names`,`request_type`,`response_type`,`value`,`processing_steps`,`raw_value`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheOtherQuery value) {
        bindId(stmt, 1, value.getId());
        stmt.bindLong(2, value.getVersion());
        stmt.bindString(3, __valueConverter.parseToString(value.getColumnNames()));
        stmt.bindString(4, value.getRequestType());
        stmt.bindString(5, value.getResponseType());
        stmt.bindString(6, value.getValue());
        stmt.bindString(7, __processingStepConverter.parseToString(value.getProcessingSteps()));
        stmt.bindString(8, __valueConverter.parseToString(value.getRawValue()));
      }
    };
    // Only the signal field goes through the signal converter; channel is bound as plain text.
    this.__insertionAdapterOfLocalCacheSignal = new EntityInsertionAdapter<LocalCacheSignal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_cache_signal_table` (`id`,`version`,`channel`,`signal`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheSignal value) {
        bindId(stmt, 1, value.getId());
        stmt.bindLong(2, value.getVersion());
        stmt.bindString(3, value.getChannel());
        stmt.bindString(4, __signalConverter.parseToString(value.getSignal()));
      }
    };
    // This statement has no id column, so each insert binds seven values starting with version at
    // index 1.
    this.__insertionAdapterOfLocalCacheHistory = new EntityInsertionAdapter<LocalCacheHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `local_cache_history_table` (`version`,`column_names`,`request_type`,`response_type`,`target`,`raw_value`,`comparison`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCacheHistory value) {
        stmt.bindLong(1, value.getVersion());
        stmt.bindString(2, __valueConverter.parseToString(value.getColumnNames()));
        stmt.bindString(3, value.getRequestType());
        stmt.bindString(4, value.getResponseType());
        stmt.bindString(5, value.getTarget());
        stmt.bindString(6, __valueConverter.parseToString(value.getRawValue()));
        // comparison is bound as a long and is the value queryHistory filters and orders by.
        stmt.bindLong(7, value.getComparison());
      }
    };
  }

  /**
   * A null id binds SQL NULL in place of a number, leaving the value of that column to the table
   * definition; any other value is bound as its long.
   */
  private static void bindId(SupportSQLiteStatement stmt, int index, Long id) {
    if (id == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, id);
    }
  }

  /** Builds "prefix (?,?,...) suffix" for an IN list of the given size. */
  private static String inQuery(String prefix, int size, String suffix) {
    // For prefix "... channel IN ", size 3 and suffix "", the result ends in "IN (?,?,?)"; size
    // must equal the number of list values later added to the arguments, or placeholders and
    // bindings fall out of step.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(prefix).append("(");
    StringUtil.appendPlaceholders(_stringBuilder, size);
    _stringBuilder.append(")").append(suffix);
    return _stringBuilder.toString();
  }

  /**
   * Returns a growable copy so callers can append IN-list values and trailing arguments after the
   * fixed ones, which the fixed-size list from Arrays.asList would not allow.
   */
  private static List<Object> args(Object... values) {
    return new ArrayList<Object>(Arrays.asList(values));
  }

  /**
   * Binds in list order from index 1: Integer values bind as integers, null as SQL NULL and
   * anything else as the text from toString. For args("a", 5, null) that is text "a" at 1, integer
   * 5 at 2 and NULL at 3. The list order must match the order of the ? marks in the SQL, not the
   * order of the DAO method's parameters.
   */
  private static void bindArgs(androidx.sqlite.db.SupportSQLiteProgram statement, List<Object> args) {
    int _argIndex = 1;
    for (Object _item : args) {
      if (_item == null) {
        statement.bindNull(_argIndex);
      } else if (_item instanceof Integer) {
        statement.bindLong(_argIndex, (Integer) _item);
      } else {
        statement.bindString(_argIndex, _item.toString());
      }
      _argIndex++;
    }
  }

  /**
   * Runs one UPDATE or DELETE statement through CoroutinesRoom and resumes the caller with the
   * number of rows it changed.
   */
  private Object write(final String sql, final List<Object> args, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is compiled and bound inside the callable, and the outer finally closes it
        // whether the update succeeds or throws.
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        try {
          bindArgs(_stmt, args);
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            // Marking success before endTransaction commits the change; if executeUpdateDelete
            // throws, this line is skipped and endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          _stmt.close();
        }
      }
    }, $completion);
  }

  /**
   * Runs a SELECT and maps every row with reader, resuming the caller with the list in cursor
   * order; no match gives an empty list.
   */
  private <T> Object read(final String sql, final List<Object> args, final CursorReader<T> reader,
      final Continuation<? super List<T>> $completion) {
    // The query is sized to args.size(), which must equal the number of ? marks, and is bound here
    // on the caller's thread before the work is handed to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.size());
    bindArgs(_statement, args);
    // The cancellation signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<T>>() {
      @Override
      public List<T> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list to the exact number of rows.
          final List<T> _result = new ArrayList<T>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(reader.read(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to Room's pool; _statement must
          // not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Inserts every entity in one transaction, so if one insert throws, none of the rows are kept;
   * the result holds one row id per entity in array order.
   */
  private <T> Object insert(final EntityInsertionAdapter<T> adapter, final T[] entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = adapter.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Looks the column up by name, so the column order of SELECT * does not matter; a missing id
   * column throws, while a NULL id becomes null.
   */
  private static Long readId(Cursor c) {
    final int _index = CursorUtil.getColumnIndexOrThrow(c, "id");
    return c.isNull(_index) ? null : c.getLong(_index);
  }

  /**
   * Returns null for SQL NULL rather than reading it as text.
   */
  private static String string(Cursor c, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(_index) ? null : c.getString(_index);
  }

  /**
   * Unlike string and readId, this reads the value without checking for NULL first.
   */
  private static int integer(Cursor c, String column) {
    return c.getInt(CursorUtil.getColumnIndexOrThrow(c, column));
  }

  /**
   * Each reader passes values in its entity's constructor order; column_names, processing_steps
   * and raw_value are parsed back from the text the matching adapter wrote.
   */
  private final CursorReader<LocalCacheAll> __allReader = new CursorReader<LocalCacheAll>() {
    @Override
    public LocalCacheAll read(Cursor c) {
      return new LocalCacheAll(readId(c), integer(c, "version"), string(c, "type_name"),
          __valueConverter.parseToStringCollection(string(c, "column_names")),
          __processingStepConverter.parseToProcessingStepCollection(string(c, "processing_steps")),
          __valueConverter.parseToStringCollection(string(c, "raw_value")));
    }
  };

  private final CursorReader<LocalCacheTarget> __targetReader = new CursorReader<LocalCacheTarget>() {
    @Override
    public LocalCacheTarget read(Cursor c) {
      return new LocalCacheTarget(readId(c), integer(c, "version"), string(c, "type_name"),
          __valueConverter.parseToStringCollection(string(c, "column_names")),
          __valueConverter.parseToStringCollection(string(c, "key_name_path")),
          string(c, "value"),
          __processingStepConverter.parseToProcessingStepCollection(string(c, "processing_steps")),
          __valueConverter.parseToStringCollection(string(c, "raw_value")));
    }
  };

  /**
   * Reads type_name before version to match this entity's constructor, mirroring the multiple
   * table's adapter.
   */
  private final CursorReader<LocalCacheMultiple> __multipleReader = new CursorReader<LocalCacheMultiple>() {
    @Override
    public LocalCacheMultiple read(Cursor c) {
      return new LocalCacheMultiple(readId(c), string(c, "type_name"), integer(c, "version"),
          __valueConverter.parseToStringCollection(string(c, "column_names")),
          __valueConverter.parseToStringCollection(string(c, "key_name_path")),
          string(c, "value"),
          __processingStepConverter.parseToProcessingStepCollection(string(c, "processing_steps")),
          __valueConverter.parseToStringCollection(string(c, "raw_value")));
    }
  };

  private final CursorReader<LocalCacheOtherQuery> __otherQueryReader = new CursorReader<LocalCacheOtherQuery>() {
    @Override
    public LocalCacheOtherQuery read(Cursor c) {
      return new LocalCacheOtherQuery(readId(c), integer(c, "version"),
          __valueConverter.parseToStringCollection(string(c, "column_names")),
          string(c, "request_type"), string(c, "response_type"), string(c, "value"),
          __processingStepConverter.parseToProcessingStepCollection(string(c, "processing_steps")),
          __valueConverter.parseToStringCollection(string(c, "raw_value")));
    }
  };

  /**
   * The signal column is parsed with the signal converter's parseToProcessingStepCollection, the
   * counterpart of the parseToString used when inserting.
   */
  private final CursorReader<LocalCacheSignal> __signalReader = new CursorReader<LocalCacheSignal>() {
    @Override
    public LocalCacheSignal read(Cursor c) {
      return new LocalCacheSignal(readId(c), integer(c, "version"), string(c, "channel"),
          __signalConverter.parseToProcessingStepCollection(string(c, "signal")));
    }
  };

  /**
   * History rows carry no id; comparison is read as a long without a NULL check, like integer.
   */
  private final CursorReader<LocalCacheHistory> __historyReader = new CursorReader<LocalCacheHistory>() {
    @Override
    public LocalCacheHistory read(Cursor c) {
      return new LocalCacheHistory(integer(c, "version"),
          __valueConverter.parseToStringCollection(string(c, "column_names")),
          string(c, "request_type"), string(c, "response_type"), string(c, "target"),
          __valueConverter.parseToStringCollection(string(c, "raw_value")),
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "comparison")));
    }
  };

  /**
   * Returns signal rows of exactly this version whose channel is in channels. version is the first
   * argument and the channels follow, matching the ? marks in that order; for channels ["a", "b"]
   * the SQL ends in IN (?,?).
   */
  @Override
  public Object querySignal(final int version, final List<String> channels,
      final Continuation<? super List<LocalCacheSignal>> $completion) {
    final List<Object> _args = args(version);
    _args.addAll(channels);
    return read(inQuery("SELECT * FROM local_cache_signal_table WHERE version = ? AND channel IN ", channels.size(), ""),
        _args, __signalReader, $completion);
  }

  /**
   * Deletes signal rows at this version or any older one for the listed channels; with version 4,
   * rows at versions 2, 3 and 4 go and a row at 5 stays. Resumes with the number of rows deleted.
   */
  @Override
  public Object deleteSignal(final int version, final List<String> channels,
      final Continuation<? super Integer> $completion) {
    final List<Object> _args = args(version);
    _args.addAll(channels);
    return write(inQuery("DELETE FROM local_cache_signal_table WHERE version <= ? AND channel IN ", channels.size(), ""),
        _args, $completion);
  }

  /**
   * All four filters must match exactly; column names and processing steps are compared as the
   * converted strings the caller passes, so they only match rows whose stored text is identical.
   */
  @Override
  public Object queryAll(final String typeName, final int version, final String columnNamesString,
      final String processingStepsString, final Continuation<? super List<LocalCacheAll>> $completion) {
    return read("SELECT * FROM local_cache_all_table WHERE type_name = ? AND version = ? AND column_names = ? AND processing_steps = ?",
        args(typeName, version, columnNamesString, processingStepsString), __allReader, $completion);
  }

  @Override
  public Object queryTarget(final String typeName, final int version, final String columnNamesString,
      final String keyNamePathString, final String value, final String processingStepsString,
      final Continuation<? super List<LocalCacheTarget>> $completion) {
    return read("SELECT * FROM local_cache_target_table WHERE type_name = ? AND version = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
        args(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString), __targetReader, $completion);
  }

  /**
   * Same filters as queryTarget, but value may be any of values. The IN list sits mid-statement,
   * so the values are appended between the key path and the processing steps string; for two
   * values the arguments run typeName, version, columnNamesString, keyNamePathString, v1, v2,
   * processingStepsString.
   */
  @Override
  public Object queryTargets(final String typeName, final int version, final String columnNamesString,
      final String keyNamePathString, final List<String> values, final String processingStepsString,
      final Continuation<? super List<LocalCacheTarget>> $completion) {
    final List<Object> _args = args(typeName, version, columnNamesString, keyNamePathString);
    _args.addAll(values);
    _args.add(processingStepsString);
    return read(inQuery("SELECT * FROM local_cache_target_table WHERE type_name = ? AND version = ? AND column_names = ? AND key_name_path = ? AND value IN ", values.size(), " AND processing_steps = ?"),
        _args, __targetReader, $completion);
  }

  /**
   * Mirrors queryTargets but with version <= ?, so older versions of matching rows are removed
   * too.
   */
  @Override
  public Object deleteTargets(final String typeName, final int version, final String columnNamesString,
      final String keyNamePathString, final List<String> values, final String processingStepsString,
      final Continuation<? super Integer> $completion) {
    final List<Object> _args = args(typeName, version, columnNamesString, keyNamePathString);
    _args.addAll(values);
    _args.add(processingStepsString);
    return write(inQuery("DELETE FROM local_cache_target_table WHERE type_name = ? AND version <= ? AND column_names = ? AND key_name_path = ? AND value IN ", values.size(), " AND processing_steps = ?"),
        _args, $completion);
  }

  @Override
  public Object queryMultiple(final String typeName, final int version, final String columnNamesString,
      final String keyNamePathString, final String value, final String processingStepsString,
      final Continuation<? super List<LocalCacheMultiple>> $completion) {
    return read("SELECT * FROM local_cache_multiple_table WHERE type_name = ? AND version = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
        args(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString), __multipleReader, $completion);
  }

  /**
   * Returns at most count rows whose comparison is strictly below the given one, largest first.
   * With stored comparisons 10, 20, 30 and 40, comparison 35 and count 2, the result is the rows
   * at 30 and 20. Arguments follow the SQL, not the parameters: requestType and responseType come
   * before columnNamesString, and count binds the LIMIT.
   */
  @Override
  public Object queryHistory(final int version, final String columnNamesString, final String requestType,
      final String responseType, final int comparison, final String target, final int count,
      final Continuation<? super List<LocalCacheHistory>> $completion) {
    return read("SELECT * FROM local_cache_history_table WHERE version = ? AND request_type =? AND response_type =? AND column_names = ? AND target = ? AND comparison < ? ORDER BY comparison DESC LIMIT ?",
        args(version, requestType, responseType, columnNamesString, target, comparison, count), __historyReader, $completion);
  }

  /**
   * value is bound before columnNamesString because that is the order of the ? marks in the SQL.
   */
  @Override
  public Object queryOtherQuery(final int version, final String columnNamesString, final String requestType,
      final String responseType, final String value, final String processingStepsString,
      final Continuation<? super List<LocalCacheOtherQuery>> $completion) {
    return read("SELECT * FROM local_cache_other_query_table WHERE version = ? AND request_type = ? AND response_type = ? AND value = ? AND column_names = ? AND processing_steps = ?",
        args(version, requestType, responseType, value, columnNamesString, processingStepsString), __otherQueryReader, $completion);
  }

  /**
   * Empties the table; args() is empty, so bindArgs binds nothing, and the caller gets the number
   * of rows removed.
   */
  @Override
  public Object clearAll(final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_all_table", args(), $completion);
  }

  @Override
  public Object clearTarget(final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_target_table", args(), $completion);
  }

  @Override
  public Object clearMultiple(final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_multiple_table", args(), $completion);
  }

  @Override
  public Object clearHistory(final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_history_table", args(), $completion);
  }

  @Override
  public Object clearOtherQuery(final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_other_query_table", args(), $completion);
  }

  @Override
  public Object clearSignal(final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_signal_table", args(), $completion);
  }

  /**
   * Removes matching rows for this version and all older ones; with version 3, matching rows at 1,
   * 2 and 3 go and one at 4 stays.
   */
  @Override
  public Object deleteTarget(final String typeName, final int version, final String columnNamesString,
      final String keyNamePathString, final String value, final String processingStepsString,
      final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_target_table WHERE type_name = ? AND version <= ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
        args(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString), $completion);
  }

  /**
   * Only version, request and response type, column names and target select the rows; comparison
   * plays no part, so every comparison value in that group at or below the version is removed.
   */
  @Override
  public Object deleteHistory(final int version, final String columnNamesString, final String requestType,
      final String responseType, final String target, final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_history_table WHERE version <= ? AND request_type = ? AND response_type = ? AND column_names = ? AND target = ?",
        args(version, requestType, responseType, columnNamesString, target), $completion);
  }

  @Override
  public Object deleteAll(final String typeName, final int version, final String columnNamesString,
      final String processingStepsString, final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_all_table WHERE type_name = ? AND version <= ? AND column_names = ? AND processing_steps = ?",
        args(typeName, version, columnNamesString, processingStepsString), $completion);
  }

  @Override
  public Object deleteMultiple(final String typeName, final int version, final String columnNamesString,
      final String keyNamePathString, final String value, final String processingStepsString,
      final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_multiple_table WHERE type_name = ? AND version <= ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
        args(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString), $completion);
  }

  /**
   * As in queryOtherQuery, value is bound before columnNamesString to follow the SQL.
   */
  @Override
  public Object deleteOtherQuery(final int version, final String columnNamesString, final String requestType,
      final String responseType, final String value, final String processingStepsString,
      final Continuation<? super Integer> $completion) {
    return write("DELETE FROM local_cache_other_query_table WHERE version <= ? AND request_type = ? AND response_type = ? AND value = ? AND column_names = ? AND processing_steps = ?",
        args(version, requestType, responseType, value, columnNamesString, processingStepsString), $completion);
  }

  /**
   * Each insert method hands its table's adapter to insert and resumes with the new row ids.
   */
  @Override
  public Object insertSignal(final LocalCacheSignal[] cacheSignal, final Continuation<? super List<Long>> $completion) {
    return insert(__insertionAdapterOfLocalCacheSignal, cacheSignal, $completion);
  }

  @Override
  public Object insertAll(final LocalCacheAll[] cacheNonFilter, final Continuation<? super List<Long>> $completion) {
    return insert(__insertionAdapterOfLocalCacheAll, cacheNonFilter, $completion);
  }

  @Override
  public Object insertMultiple(final LocalCacheMultiple[] cacheMultiple, final Continuation<? super List<Long>> $completion) {
    return insert(__insertionAdapterOfLocalCacheMultiple, cacheMultiple, $completion);
  }

  @Override
  public Object insertTarget(final LocalCacheTarget[] cacheTarget, final Continuation<? super List<Long>> $completion) {
    return insert(__insertionAdapterOfLocalCacheTarget, cacheTarget, $completion);
  }

  @Override
  public Object insertHistory(final LocalCacheHistory[] cacheHistory, final Continuation<? super List<Long>> $completion) {
    return insert(__insertionAdapterOfLocalCacheHistory, cacheHistory, $completion);
  }

  @Override
  public Object insertOtherQuery(final LocalCacheOtherQuery[] cacheOtherQuery, final Continuation<? super List<Long>> $completion) {
    return insert(__insertionAdapterOfLocalCacheOtherQuery, cacheOtherQuery, $completion);
  }

  /**
   * Returns an empty list; the three converters are created as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
