/*
 * Opens the search-history SQLite file for Room at schema version 4 and hands out the SearchDao.
 * createOpenHelper builds the RoomOpenHelper whose delegate creates, drops, validates and opens
 * the schema. onOpen starts the invalidation tracker that createInvalidationTracker sets to watch
 * searchHistory, which is what lets SearchDao_Impl's Flow rerun. searchDao lazily makes one DAO
 * per database, shared across threads.
 */
package com.privovio.cunstomgroup.model.search.room;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of the search history (one table, searchHistory), in the shape Room's annotation
 * processor generates (it does not run on Kotlin sources in this build).
 */
public final class SearchHistoryDataBase_Impl extends SearchHistoryDataBase {
  /**
   * Volatile so the unlocked read in searchDao sees a DAO fully built by another thread.
   */
  private volatile SearchDao _searchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version. RoomOpenHelper compares it with the file's version to choose
    // between create, migrate and destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // commKey alone is the primary key, so there is one row per stock key across all guids,
        // languages and market types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`commKey` TEXT NOT NULL, `stockName` TEXT NOT NULL, `language` TEXT NOT NULL, `market_type` INTEGER NOT NULL, `guid` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`commKey`))");
        // The master table keeps the schema identity hash. RoomOpenHelper checks it on each open
        // against the hash passed below, to detect a changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a6eab4c9e7c02cdfc2382286bc449e2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive rebuild; registered callbacks are told after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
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
        // mDatabase and the tracker are set before the callbacks run, so a callback that queries
        // through the DAO finds them ready.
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
        // Room's standard pre-migration step; it removes full-text sync triggers, of which this
        // schema declares none.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape of searchHistory: each column's type and NOT NULL flag. commKey has
        // primary-key position 1 and the rest 0, with no defaults, foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        _columns.put("commKey", new TableInfo.Column("commKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("stockName", new TableInfo.Column("stockName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("market_type", new TableInfo.Column("market_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("searchHistory", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "searchHistory");
        // Any difference from the table read from the file, such as a missing or retyped column,
        // fails validation with both shapes in the message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "searchHistory(com.privovio.cunstomgroup.model.search.room.HistoryEntry).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0a6eab4c9e7c02cdfc2382286bc449e2", "0a6eab4c9e7c02cdfc2382286bc449e2");
    // The helper is named after the Room configuration, so the same file is reopened each time;
    // the configured factory supplies the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so only searchHistory is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchHistory");
  }

  @Override
  public void clearAllTables() {
    // A blocking call; Room throws if it runs on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `searchHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main file and VACUUM
      // then shrinks the file. VACUUM is skipped while an outer transaction is still open, since
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto migrations, so version steps come only from migrations added to the
    // builder.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SearchDao needs no converters, as SearchDao_Impl reports.
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SearchDao searchDao() {
    // Double-checked locking: the common path skips the lock. Inside the lock the null check is
    // repeated, so two threads racing here still create only one DAO.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
