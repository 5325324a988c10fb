/*
 * Supplies Room with the open helper, invalidation tracker and DAO for a database that holds the
 * single table api_log_table. createOpenHelper wraps a RoomOpenHelper delegate that creates the
 * table on the first open, checks its columns on every open and runs the builder's callbacks.
 * clearAllTables empties the table, and apiLogDao hands out one lazily built ApiLogDao_Impl per
 * database object.
 */
package com.privovio.data_logdatarecorder.datasource.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao;
import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation, written by hand in the shape Room's compiler generates (the build
 * runs no annotation processor on Kotlin sources). One table: api_log_table.
 */
public final class LogDataRecorderDatabase_Impl extends LogDataRecorderDatabase {
  /**
   * volatile, so a thread that reads a non-null value here also sees a fully constructed DAO.
   */
  public volatile ApiLogDao apiLogDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The hash stored in room_master_table must match the first hash passed to
    // RoomOpenHelper, which compares them when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `api_log_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1c0f7f2a1e34d5c9a8b7c6d5e4f3a21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the schema destructively; the builder's callbacks are told after
        // the table is already gone.
        _db.execSQL("DROP TABLE IF EXISTS `api_log_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and tracking is started before the builder callbacks run, so
        // those callbacks see a database that Room already treats as open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape is id as the sole primary-key column, content TEXT and create_time
        // INTEGER, all NOT NULL, with no foreign keys or indices. Any difference from the table as
        // read makes equals fail. For example, a create_time column stored as TEXT would fail, and
        // RoomOpenHelper would then reject the open with the Expected/Found message.
        final HashMap<String, TableInfo.Column> _columnsApiLogEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsApiLogEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiLogEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApiLogEntity.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApiLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApiLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApiLogEntity = new TableInfo("api_log_table", _columnsApiLogEntity, _foreignKeysApiLogEntity, _indicesApiLogEntity);
        final TableInfo _existingApiLogEntity = TableInfo.read(_db, "api_log_table");
        if (! _infoApiLogEntity.equals(_existingApiLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "api_log_table(com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity).\n"
                  + " Expected:\n" + _infoApiLogEntity + "\n"
                  + " Found:\n" + _existingApiLogEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1c0f7f2a1e34d5c9a8b7c6d5e4f3a21", "0d2e4c6a8b1f3e5d7c9a0b2d4f6e8a1c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and only api_log_table is watched, so observers are
    // told when that table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "api_log_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `api_log_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM sit in finally, so they run even when the DELETE failed. VACUUM
      // is skipped while an outer transaction is still open, because SQLite refuses VACUUM inside
      // a transaction. Deleting rows does not reset the AUTOINCREMENT counter, so ids after a
      // clear keep rising.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApiLogDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ApiLogDao apiLogDao() {
    // Double-checked locking: the unsynchronized read serves later calls cheaply. The second null
    // check inside synchronized(this) stops two threads that both saw null from building two
    // instances.
    if (apiLogDao != null) {
      return apiLogDao;
    } else {
      synchronized(this) {
        if(apiLogDao == null) {
          apiLogDao = new ApiLogDao_Impl(this);
        }
        return apiLogDao;
      }
    }
  }
}
