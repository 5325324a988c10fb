/*
 * Defines the SQLite schema of a twelve-table cache database and connects it to Room. It has six
 * cache_expired tables, each keyed by a composite primary key, and six local_cache tables, each
 * keyed by one integer column and carrying per-column indexes. When the database file is opened,
 * RoomOpenHelper calls back into the delegate built in createOpenHelper to create, drop, validate
 * or prepare migration of these tables, and onOpen hands the live database to the base class and
 * starts its invalidation tracker. createInvalidationTracker lists the same twelve tables so
 * writes can notify observers, and clearAllTables empties them inside one transaction. The two DAO
 * accessors each lazily build one shared instance under the database object's own lock. Table
 * names, column definitions, index names and the identity hash each appear in several places here
 * and must change together, or schema validation reports a mismatch.
 */
package com.privovio.data_additionalinformation.model.storage.room;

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
 * Concrete database that supplies the abstract hooks of CacheDatabase: the open helper with its
 * schema callbacks, the invalidation tracker, table clearing, migration and converter metadata,
 * and the two DAO instances.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Holds the DAO once rawLocalCacheDao has built it, and stays null until then. It is volatile so
   * the unlocked read in the fast path of the double-checked lock sees a fully constructed
   * instance, never a half-published one.
   */
  public volatile LocalCacheDao localCacheDao;

  /**
   * Holds the DAO once rawCacheExpiredDao has built it, with the same lazy, volatile,
   * double-checked pattern as localCacheDao. Both fields are guarded by the same monitor, this
   * object.
   */
  public volatile CacheExpiredDao cacheExpiredDao;

  /**
   * Builds the SupportSQLiteOpenHelper that every database access goes through. It wraps a
   * RoomOpenHelper callback around the schema delegate below, names the database from the
   * configuration, and lets the configured factory produce the concrete helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 5 is the schema version. RoomOpenHelper compares it with the version stored in
    // the file to decide between creating, migrating or just opening. Raising it without a
    // matching migration path, or a destructive fallback in the configuration, leaves an existing
    // file unable to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key lists version before type_name. That order is why onValidateSchema gives
        // version key position 1 and type_name position 2, even though type_name is declared
        // first. commodity_type_name is the only nullable column here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_expired_all_table` (`type_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `commodity_type_name` TEXT, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`version`, `type_name`, `column_names`, `processing_steps`))");
        // Rows are unique on six columns, so the same type, version, columns and processing steps
        // can hold separate expiry times for each key_name_path and value pair. targets and
        // commodity_type_name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_expired_target_table` (`type_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `key_name_path` TEXT NOT NULL, `value` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `commodity_type_name` TEXT, `targets` TEXT, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`version`, `type_name`, `column_names`, `key_name_path`, `value`, `processing_steps`))");
        // Same columns and six-column key as the target table. The two tables differ only in name,
        // and each is validated and cleared on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_expired_multiple_table` (`type_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `key_name_path` TEXT NOT NULL, `value` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `commodity_type_name` TEXT, `targets` TEXT, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`version`, `type_name`, `column_names`, `key_name_path`, `value`, `processing_steps`))");
        // The key has no type_name. Instead rows are identified by request_type and response_type
        // together with version, column_names, value and processing_steps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_expired_other_query_table` (`version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `request_type` TEXT NOT NULL, `response_type` TEXT NOT NULL, `value` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `commodity_type_name` TEXT, `targets` TEXT, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`version`, `column_names`, `request_type`, `response_type`, `value`, `processing_steps`))");
        // The smallest expiry table: one expiry time per version and channel pair. A second insert
        // with the same pair collides on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_expired_signal_table` (`version` INTEGER NOT NULL, `channel` TEXT NOT NULL, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`version`, `channel`))");
        // Expiry is tracked per version, column_names, request_type, response_type and target.
        // commodity_type_name is nullable and is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_expired_history_table` (`version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `request_type` TEXT NOT NULL, `response_type` TEXT NOT NULL, `target` TEXT NOT NULL, `commodity_type_name` TEXT, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`version`, `column_names`, `request_type`, `response_type`, `target`))");
        // id is declared as a single-column INTEGER PRIMARY KEY. In SQLite that makes it an alias
        // for the rowid, so inserting a null id makes SQLite assign the next row number. That is
        // why id may be nullable here while every other column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_cache_all_table` (`id` INTEGER, `version` INTEGER NOT NULL, `type_name` TEXT NOT NULL, `column_names` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `raw_value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Each of the four non-unique single-column indexes on this table must keep exactly this
        // name and column. onValidateSchema rebuilds the same four indexes by name and compares
        // them with what the file holds.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_all_table_version` ON `local_cache_all_table` (`version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_all_table_type_name` ON `local_cache_all_table` (`type_name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_all_table_column_names` ON `local_cache_all_table` (`column_names`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_all_table_processing_steps` ON `local_cache_all_table` (`processing_steps`)");
        // Same rowid-aliased id as local_cache_all_table, plus key_name_path and value columns.
        // Each of the six data columns other than raw_value gets its own index below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_cache_target_table` (`id` INTEGER, `version` INTEGER NOT NULL, `type_name` TEXT NOT NULL, `column_names` TEXT NOT NULL, `key_name_path` TEXT NOT NULL, `value` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `raw_value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Six indexes follow, one per filter column. raw_value, which holds the cached payload, is
        // deliberately not indexed in this list.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_target_table_version` ON `local_cache_target_table` (`version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_target_table_type_name` ON `local_cache_target_table` (`type_name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_target_table_column_names` ON `local_cache_target_table` (`column_names`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_target_table_key_name_path` ON `local_cache_target_table` (`key_name_path`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_target_table_value` ON `local_cache_target_table` (`value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_target_table_processing_steps` ON `local_cache_target_table` (`processing_steps`)");
        // Same columns as local_cache_target_table, declared with type_name before version.
        // Declaration order does not affect validation, because expected columns are held in a map
        // keyed by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_cache_multiple_table` (`id` INTEGER, `type_name` TEXT NOT NULL, `version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `key_name_path` TEXT NOT NULL, `value` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `raw_value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_multiple_table_type_name` ON `local_cache_multiple_table` (`type_name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_multiple_table_version` ON `local_cache_multiple_table` (`version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_multiple_table_column_names` ON `local_cache_multiple_table` (`column_names`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_multiple_table_key_name_path` ON `local_cache_multiple_table` (`key_name_path`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_multiple_table_value` ON `local_cache_multiple_table` (`value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_multiple_table_processing_steps` ON `local_cache_multiple_table` (`processing_steps`)");
        // Keyed by a rowid-aliased id. It is queried through six separate indexes that mirror the
        // six key columns of cache_expired_other_query_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_cache_other_query_table` (`id` INTEGER, `version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `request_type` TEXT NOT NULL, `response_type` TEXT NOT NULL, `value` TEXT NOT NULL, `processing_steps` TEXT NOT NULL, `raw_value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_other_query_table_version` ON `local_cache_other_query_table` (`version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_other_query_table_column_names` ON `local_cache_other_query_table` (`column_names`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_other_query_table_request_type` ON `local_cache_other_query_table` (`request_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_other_query_table_response_type` ON `local_cache_other_query_table` (`response_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_other_query_table_value` ON `local_cache_other_query_table` (`value`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_other_query_table_processing_steps` ON `local_cache_other_query_table` (`processing_steps`)");
        // Stores one signal text per row with a rowid-aliased id. channel and version are indexed,
        // matching the pair that keys cache_expired_signal_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_cache_signal_table` (`id` INTEGER, `version` INTEGER NOT NULL, `channel` TEXT NOT NULL, `signal` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_signal_table_version` ON `local_cache_signal_table` (`version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_signal_table_channel` ON `local_cache_signal_table` (`channel`)");
        // Unlike the other local_cache tables, this one has no id column. Rows are identified only
        // by the NOT NULL integer comparison, so two rows sharing a comparison value collide on
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_cache_history_table` (`version` INTEGER NOT NULL, `column_names` TEXT NOT NULL, `request_type` TEXT NOT NULL, `response_type` TEXT NOT NULL, `target` TEXT NOT NULL, `raw_value` TEXT NOT NULL, `comparison` INTEGER NOT NULL, PRIMARY KEY(`comparison`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_history_table_version` ON `local_cache_history_table` (`version`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_history_table_column_names` ON `local_cache_history_table` (`column_names`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_history_table_request_type` ON `local_cache_history_table` (`request_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_history_table_response_type` ON `local_cache_history_table` (`response_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_cache_history_table_target` ON `local_cache_history_table` (`target`)");
        // The bookkeeping table Room reads back on later opens to verify which schema the file was
        // created with. It is created outside the entity tables, so dropAllTables does not remove
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash with INSERT OR REPLACE, so recreating the schema
        // overwrites the old row instead of failing. The string must equal the first hash passed
        // to RoomOpenHelper at the end of createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b50c18c38e138a303fa48055456ab05')");
      }

      // Drops all twelve entity tables, then tells each registered callback that a destructive
      // migration happened. It does not recreate anything, so a following createAllTables call is
      // what rebuilds the schema and rewrites room_master_table.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cache_expired_all_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_expired_target_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_expired_multiple_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_expired_other_query_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_expired_signal_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_expired_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_cache_all_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_cache_target_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_cache_multiple_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_cache_other_query_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_cache_signal_table`");
        _db.execSQL("DROP TABLE IF EXISTS `local_cache_history_table`");
        // mCallbacks is optional and may be null when no callbacks were registered. The indexed
        // loop calls each one in registration order with the same database handle.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new database. The tables already exist at that
      // point, so callbacks may insert seed rows through the handle they receive.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether fresh or existing.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker starts and before callbacks run, so anything
        // they do through the base class already sees an open database.
        mDatabase = _db;
        // Starts the tracker created by createInvalidationTracker, which needs the live handle to
        // watch the twelve tables for writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations execute. It removes full-text-search sync triggers so migration
      // statements that alter tables do not fire triggers that refer to the old layout.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Operates only on the handle passed in. It is safe to run even when no such triggers
        // exist.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: nothing needs restoring once migrations finish, because this schema registers no
      // triggers or views of its own.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the schema table by table in creation order. For each table it builds the expected
      // TableInfo, reads the actual one with TableInfo.read and compares the two. The first
      // mismatch returns a failed result naming the table and listing both descriptions, and the
      // remaining tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 means
        // not in the key), default value (none here) and origin. The initial map capacity of 6
        // equals the number of columns put.
        final HashMap<String, TableInfo.Column> _columnsCacheExpiredAll = new HashMap<String, TableInfo.Column>(6);
        // Key position 2 follows the PRIMARY KEY(version, type_name, column_names,
        // processing_steps) order: version is 1, type_name 2, column_names 3 and processing_steps
        // 4. Swapping these numbers makes equals fail against the created table.
        _columnsCacheExpiredAll.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredAll.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredAll.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredAll.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null false matches the nullable commodity_type_name column, and position 0 keeps it
        // out of the key.
        _columnsCacheExpiredAll.put("commodity_type_name", new TableInfo.Column("commodity_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredAll.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because this table declares no foreign keys and no indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheExpiredAll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheExpiredAll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheExpiredAll = new TableInfo("cache_expired_all_table", _columnsCacheExpiredAll, _foreignKeysCacheExpiredAll, _indicesCacheExpiredAll);
        // Reads the column, foreign-key and index layout of the table currently in the database
        // file.
        final TableInfo _existingCacheExpiredAll = TableInfo.read(_db, "cache_expired_all_table");
        // Any difference in columns, types, nullability or key positions fails here. The message
        // carries both descriptions, so the mismatch can be seen without opening the file.
        if (! _infoCacheExpiredAll.equals(_existingCacheExpiredAll)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_expired_all_table(com.privovio.data_additionalinformation.model.storage.room.CacheExpiredAll).\n"
                  + " Expected:\n" + _infoCacheExpiredAll + "\n"
                  + " Found:\n" + _existingCacheExpiredAll);
        }
        // Nine columns, six of them in the key at positions 1 to 6, in the order version,
        // type_name, column_names, key_name_path, value, processing_steps. The other three have
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsCacheExpiredTarget = new HashMap<String, TableInfo.Column>(9);
        _columnsCacheExpiredTarget.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("key_name_path", new TableInfo.Column("key_name_path", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("value", new TableInfo.Column("value", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("commodity_type_name", new TableInfo.Column("commodity_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("targets", new TableInfo.Column("targets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredTarget.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheExpiredTarget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheExpiredTarget = new HashSet<TableInfo.Index>(0);
        // Expected layout for the target expiry table. It is compared with the live table just
        // below.
        final TableInfo _infoCacheExpiredTarget = new TableInfo("cache_expired_target_table", _columnsCacheExpiredTarget, _foreignKeysCacheExpiredTarget, _indicesCacheExpiredTarget);
        final TableInfo _existingCacheExpiredTarget = TableInfo.read(_db, "cache_expired_target_table");
        if (! _infoCacheExpiredTarget.equals(_existingCacheExpiredTarget)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_expired_target_table(com.privovio.data_additionalinformation.model.storage.room.CacheExpiredTarget).\n"
                  + " Expected:\n" + _infoCacheExpiredTarget + "\n"
                  + " Found:\n" + _existingCacheExpiredTarget);
        }
        // Identical expectations to the target expiry table, since both tables share columns and
        // key order, checked separately under their own table name.
        final HashMap<String, TableInfo.Column> _columnsCacheExpiredMultiple = new HashMap<String, TableInfo.Column>(9);
        _columnsCacheExpiredMultiple.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("key_name_path", new TableInfo.Column("key_name_path", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("value", new TableInfo.Column("value", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("commodity_type_name", new TableInfo.Column("commodity_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("targets", new TableInfo.Column("targets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredMultiple.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheExpiredMultiple = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheExpiredMultiple = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheExpiredMultiple = new TableInfo("cache_expired_multiple_table", _columnsCacheExpiredMultiple, _foreignKeysCacheExpiredMultiple, _indicesCacheExpiredMultiple);
        final TableInfo _existingCacheExpiredMultiple = TableInfo.read(_db, "cache_expired_multiple_table");
        if (! _infoCacheExpiredMultiple.equals(_existingCacheExpiredMultiple)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_expired_multiple_table(com.privovio.data_additionalinformation.model.storage.room.CacheExpiredMultiple).\n"
                  + " Expected:\n" + _infoCacheExpiredMultiple + "\n"
                  + " Found:\n" + _existingCacheExpiredMultiple);
        }
        // Key positions run version 1, column_names 2, request_type 3, response_type 4, value 5,
        // processing_steps 6. commodity_type_name and targets are nullable, and expired_time is
        // required but not keyed.
        final HashMap<String, TableInfo.Column> _columnsCacheExpiredOtherQuery = new HashMap<String, TableInfo.Column>(9);
        _columnsCacheExpiredOtherQuery.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("request_type", new TableInfo.Column("request_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("response_type", new TableInfo.Column("response_type", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("value", new TableInfo.Column("value", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("commodity_type_name", new TableInfo.Column("commodity_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("targets", new TableInfo.Column("targets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredOtherQuery.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheExpiredOtherQuery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheExpiredOtherQuery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheExpiredOtherQuery = new TableInfo("cache_expired_other_query_table", _columnsCacheExpiredOtherQuery, _foreignKeysCacheExpiredOtherQuery, _indicesCacheExpiredOtherQuery);
        final TableInfo _existingCacheExpiredOtherQuery = TableInfo.read(_db, "cache_expired_other_query_table");
        if (! _infoCacheExpiredOtherQuery.equals(_existingCacheExpiredOtherQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_expired_other_query_table(com.privovio.data_additionalinformation.model.storage.room.CacheExpiredOtherQuery).\n"
                  + " Expected:\n" + _infoCacheExpiredOtherQuery + "\n"
                  + " Found:\n" + _existingCacheExpiredOtherQuery);
        }
        // Three columns: version at key position 1, channel at 2, and expired_time outside the
        // key. The capacity of 3 matches the three puts.
        final HashMap<String, TableInfo.Column> _columnsCacheExpiredSignal = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheExpiredSignal.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredSignal.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredSignal.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheExpiredSignal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheExpiredSignal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheExpiredSignal = new TableInfo("cache_expired_signal_table", _columnsCacheExpiredSignal, _foreignKeysCacheExpiredSignal, _indicesCacheExpiredSignal);
        final TableInfo _existingCacheExpiredSignal = TableInfo.read(_db, "cache_expired_signal_table");
        if (! _infoCacheExpiredSignal.equals(_existingCacheExpiredSignal)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_expired_signal_table(com.privovio.data_additionalinformation.model.storage.room.CacheExpiredSignal).\n"
                  + " Expected:\n" + _infoCacheExpiredSignal + "\n"
                  + " Found:\n" + _existingCacheExpiredSignal);
        }
        // Five key columns, from version at position 1 to target at position 5.
        // commodity_type_name is nullable and expired_time is not keyed.
        final HashMap<String, TableInfo.Column> _columnsCacheExpiredHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsCacheExpiredHistory.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredHistory.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredHistory.put("request_type", new TableInfo.Column("request_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredHistory.put("response_type", new TableInfo.Column("response_type", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredHistory.put("target", new TableInfo.Column("target", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredHistory.put("commodity_type_name", new TableInfo.Column("commodity_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheExpiredHistory.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheExpiredHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheExpiredHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheExpiredHistory = new TableInfo("cache_expired_history_table", _columnsCacheExpiredHistory, _foreignKeysCacheExpiredHistory, _indicesCacheExpiredHistory);
        final TableInfo _existingCacheExpiredHistory = TableInfo.read(_db, "cache_expired_history_table");
        if (! _infoCacheExpiredHistory.equals(_existingCacheExpiredHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "cache_expired_history_table(com.privovio.data_additionalinformation.model.storage.room.CacheExpiredHistory).\n"
                  + " Expected:\n" + _infoCacheExpiredHistory + "\n"
                  + " Found:\n" + _existingCacheExpiredHistory);
        }
        // id is the only key column at position 1 and is not marked not-null, matching the
        // rowid-aliased INTEGER PRIMARY KEY. Every other column has position 0.
        final HashMap<String, TableInfo.Column> _columnsLocalCacheAll = new HashMap<String, TableInfo.Column>(6);
        _columnsLocalCacheAll.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheAll.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheAll.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheAll.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheAll.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheAll.put("raw_value", new TableInfo.Column("raw_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheAll = new HashSet<TableInfo.ForeignKey>(0);
        // Each Index takes the index name, a unique flag (false, so duplicates are allowed), the
        // column list and the sort orders. The names must match the CREATE INDEX statements
        // exactly, because indexes are compared by name.
        final HashSet<TableInfo.Index> _indicesLocalCacheAll = new HashSet<TableInfo.Index>(4);
        _indicesLocalCacheAll.add(new TableInfo.Index("index_local_cache_all_table_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
        _indicesLocalCacheAll.add(new TableInfo.Index("index_local_cache_all_table_type_name", false, Arrays.asList("type_name"), Arrays.asList("ASC")));
        _indicesLocalCacheAll.add(new TableInfo.Index("index_local_cache_all_table_column_names", false, Arrays.asList("column_names"), Arrays.asList("ASC")));
        _indicesLocalCacheAll.add(new TableInfo.Index("index_local_cache_all_table_processing_steps", false, Arrays.asList("processing_steps"), Arrays.asList("ASC")));
        final TableInfo _infoLocalCacheAll = new TableInfo("local_cache_all_table", _columnsLocalCacheAll, _foreignKeysLocalCacheAll, _indicesLocalCacheAll);
        final TableInfo _existingLocalCacheAll = TableInfo.read(_db, "local_cache_all_table");
        if (! _infoLocalCacheAll.equals(_existingLocalCacheAll)) {
          return new RoomOpenHelper.ValidationResult(false, "local_cache_all_table(com.privovio.data_additionalinformation.model.storage.room.LocalCacheAll).\n"
                  + " Expected:\n" + _infoLocalCacheAll + "\n"
                  + " Found:\n" + _existingLocalCacheAll);
        }
        // Eight columns, with id as the sole key and six indexed columns. The capacities 8 and 6
        // equal the number of columns and indexes added.
        final HashMap<String, TableInfo.Column> _columnsLocalCacheTarget = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalCacheTarget.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("key_name_path", new TableInfo.Column("key_name_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheTarget.put("raw_value", new TableInfo.Column("raw_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheTarget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCacheTarget = new HashSet<TableInfo.Index>(6);
        _indicesLocalCacheTarget.add(new TableInfo.Index("index_local_cache_target_table_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
        _indicesLocalCacheTarget.add(new TableInfo.Index("index_local_cache_target_table_type_name", false, Arrays.asList("type_name"), Arrays.asList("ASC")));
        _indicesLocalCacheTarget.add(new TableInfo.Index("index_local_cache_target_table_column_names", false, Arrays.asList("column_names"), Arrays.asList("ASC")));
        _indicesLocalCacheTarget.add(new TableInfo.Index("index_local_cache_target_table_key_name_path", false, Arrays.asList("key_name_path"), Arrays.asList("ASC")));
        _indicesLocalCacheTarget.add(new TableInfo.Index("index_local_cache_target_table_value", false, Arrays.asList("value"), Arrays.asList("ASC")));
        _indicesLocalCacheTarget.add(new TableInfo.Index("index_local_cache_target_table_processing_steps", false, Arrays.asList("processing_steps"), Arrays.asList("ASC")));
        final TableInfo _infoLocalCacheTarget = new TableInfo("local_cache_target_table", _columnsLocalCacheTarget, _foreignKeysLocalCacheTarget, _indicesLocalCacheTarget);
        final TableInfo _existingLocalCacheTarget = TableInfo.read(_db, "local_cache_target_table");
        if (! _infoLocalCacheTarget.equals(_existingLocalCacheTarget)) {
          return new RoomOpenHelper.ValidationResult(false, "local_cache_target_table(com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget).\n"
                  + " Expected:\n" + _infoLocalCacheTarget + "\n"
                  + " Found:\n" + _existingLocalCacheTarget);
        }
        // The columns mirror the target table. The indexes carry this table's own names, so the
        // two tables cannot share index definitions.
        final HashMap<String, TableInfo.Column> _columnsLocalCacheMultiple = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalCacheMultiple.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("key_name_path", new TableInfo.Column("key_name_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheMultiple.put("raw_value", new TableInfo.Column("raw_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheMultiple = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCacheMultiple = new HashSet<TableInfo.Index>(6);
        _indicesLocalCacheMultiple.add(new TableInfo.Index("index_local_cache_multiple_table_type_name", false, Arrays.asList("type_name"), Arrays.asList("ASC")));
        _indicesLocalCacheMultiple.add(new TableInfo.Index("index_local_cache_multiple_table_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
        _indicesLocalCacheMultiple.add(new TableInfo.Index("index_local_cache_multiple_table_column_names", false, Arrays.asList("column_names"), Arrays.asList("ASC")));
        _indicesLocalCacheMultiple.add(new TableInfo.Index("index_local_cache_multiple_table_key_name_path", false, Arrays.asList("key_name_path"), Arrays.asList("ASC")));
        _indicesLocalCacheMultiple.add(new TableInfo.Index("index_local_cache_multiple_table_value", false, Arrays.asList("value"), Arrays.asList("ASC")));
        _indicesLocalCacheMultiple.add(new TableInfo.Index("index_local_cache_multiple_table_processing_steps", false, Arrays.asList("processing_steps"), Arrays.asList("ASC")));
        final TableInfo _infoLocalCacheMultiple = new TableInfo("local_cache_multiple_table", _columnsLocalCacheMultiple, _foreignKeysLocalCacheMultiple, _indicesLocalCacheMultiple);
        final TableInfo _existingLocalCacheMultiple = TableInfo.read(_db, "local_cache_multiple_table");
        if (! _infoLocalCacheMultiple.equals(_existingLocalCacheMultiple)) {
          return new RoomOpenHelper.ValidationResult(false, "local_cache_multiple_table(com.privovio.data_additionalinformation.model.storage.room.LocalCacheMultiple).\n"
                  + " Expected:\n" + _infoLocalCacheMultiple + "\n"
                  + " Found:\n" + _existingLocalCacheMultiple);
        }
        // Expected layout of the other-query local cache: a rowid id key and six indexed filter
        // columns. raw_value is required but not indexed.
        final HashMap<String, TableInfo.Column> _columnsLocalCacheOtherQuery = new HashMap<String, TableInfo.Column>(8);
        _columnsLocalCacheOtherQuery.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("request_type", new TableInfo.Column("request_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("response_type", new TableInfo.Column("response_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("processing_steps", new TableInfo.Column("processing_steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheOtherQuery.put("raw_value", new TableInfo.Column("raw_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheOtherQuery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCacheOtherQuery = new HashSet<TableInfo.Index>(6);
        _indicesLocalCacheOtherQuery.add(new TableInfo.Index("index_local_cache_other_query_table_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
        _indicesLocalCacheOtherQuery.add(new TableInfo.Index("index_local_cache_other_query_table_column_names", false, Arrays.asList("column_names"), Arrays.asList("ASC")));
        _indicesLocalCacheOtherQuery.add(new TableInfo.Index("index_local_cache_other_query_table_request_type", false, Arrays.asList("request_type"), Arrays.asList("ASC")));
        _indicesLocalCacheOtherQuery.add(new TableInfo.Index("index_local_cache_other_query_table_response_type", false, Arrays.asList("response_type"), Arrays.asList("ASC")));
        _indicesLocalCacheOtherQuery.add(new TableInfo.Index("index_local_cache_other_query_table_value", false, Arrays.asList("value"), Arrays.asList("ASC")));
        _indicesLocalCacheOtherQuery.add(new TableInfo.Index("index_local_cache_other_query_table_processing_steps", false, Arrays.asList("processing_steps"), Arrays.asList("ASC")));
        final TableInfo _infoLocalCacheOtherQuery = new TableInfo("local_cache_other_query_table", _columnsLocalCacheOtherQuery, _foreignKeysLocalCacheOtherQuery, _indicesLocalCacheOtherQuery);
        final TableInfo _existingLocalCacheOtherQuery = TableInfo.read(_db, "local_cache_other_query_table");
        if (! _infoLocalCacheOtherQuery.equals(_existingLocalCacheOtherQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "local_cache_other_query_table(com.privovio.data_additionalinformation.model.storage.room.LocalCacheOtherQuery).\n"
                  + " Expected:\n" + _infoLocalCacheOtherQuery + "\n"
                  + " Found:\n" + _existingLocalCacheOtherQuery);
        }
        // Four columns with the id key at position 1. The two index names must match the version
        // and channel indexes created for this table.
        final HashMap<String, TableInfo.Column> _columnsLocalCacheSignal = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalCacheSignal.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheSignal.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheSignal.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheSignal.put("signal", new TableInfo.Column("signal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheSignal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCacheSignal = new HashSet<TableInfo.Index>(2);
        _indicesLocalCacheSignal.add(new TableInfo.Index("index_local_cache_signal_table_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
        _indicesLocalCacheSignal.add(new TableInfo.Index("index_local_cache_signal_table_channel", false, Arrays.asList("channel"), Arrays.asList("ASC")));
        final TableInfo _infoLocalCacheSignal = new TableInfo("local_cache_signal_table", _columnsLocalCacheSignal, _foreignKeysLocalCacheSignal, _indicesLocalCacheSignal);
        final TableInfo _existingLocalCacheSignal = TableInfo.read(_db, "local_cache_signal_table");
        if (! _infoLocalCacheSignal.equals(_existingLocalCacheSignal)) {
          return new RoomOpenHelper.ValidationResult(false, "local_cache_signal_table(com.privovio.data_additionalinformation.model.storage.room.LocalCacheSignal).\n"
                  + " Expected:\n" + _infoLocalCacheSignal + "\n"
                  + " Found:\n" + _existingLocalCacheSignal);
        }
        // comparison is the only key column, at position 1, and is marked not-null, as the CREATE
        // statement declares it. Every other column has key position 0 and five of them are
        // indexed.
        final HashMap<String, TableInfo.Column> _columnsLocalCacheHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalCacheHistory.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheHistory.put("column_names", new TableInfo.Column("column_names", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheHistory.put("request_type", new TableInfo.Column("request_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheHistory.put("response_type", new TableInfo.Column("response_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheHistory.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheHistory.put("raw_value", new TableInfo.Column("raw_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalCacheHistory.put("comparison", new TableInfo.Column("comparison", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalCacheHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalCacheHistory = new HashSet<TableInfo.Index>(5);
        _indicesLocalCacheHistory.add(new TableInfo.Index("index_local_cache_history_table_version", false, Arrays.asList("version"), Arrays.asList("ASC")));
        _indicesLocalCacheHistory.add(new TableInfo.Index("index_local_cache_history_table_column_names", false, Arrays.asList("column_names"), Arrays.asList("ASC")));
        _indicesLocalCacheHistory.add(new TableInfo.Index("index_local_cache_history_table_request_type", false, Arrays.asList("request_type"), Arrays.asList("ASC")));
        _indicesLocalCacheHistory.add(new TableInfo.Index("index_local_cache_history_table_response_type", false, Arrays.asList("response_type"), Arrays.asList("ASC")));
        _indicesLocalCacheHistory.add(new TableInfo.Index("index_local_cache_history_table_target", false, Arrays.asList("target"), Arrays.asList("ASC")));
        final TableInfo _infoLocalCacheHistory = new TableInfo("local_cache_history_table", _columnsLocalCacheHistory, _foreignKeysLocalCacheHistory, _indicesLocalCacheHistory);
        final TableInfo _existingLocalCacheHistory = TableInfo.read(_db, "local_cache_history_table");
        if (! _infoLocalCacheHistory.equals(_existingLocalCacheHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "local_cache_history_table(com.privovio.data_additionalinformation.model.storage.room.LocalCacheHistory).\n"
                  + " Expected:\n" + _infoLocalCacheHistory + "\n"
                  + " Found:\n" + _existingLocalCacheHistory);
        }
        // Reached only when all twelve tables matched. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b50c18c38e138a303fa48055456ab05", "428e54e992faca962c8c21db85087995");
    // The helper configuration takes its context and file name from the Room configuration. Under
    // SupportSQLite a null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so a different SQLite implementation can be
    // supplied without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells the tracker which tables to watch for changes.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views
    // that depend on tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The twelve names must match the created tables. A table left out here would still be written
    // to, but its observers would never be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_expired_all_table","cache_expired_target_table","cache_expired_multiple_table","cache_expired_other_query_table","cache_expired_signal_table","cache_expired_history_table","local_cache_all_table","local_cache_target_table","local_cache_multiple_table","local_cache_other_query_table","local_cache_signal_table","local_cache_history_table");
  }

  /**
   * Deletes every row from all twelve tables while keeping the tables, indexes and
   * room_master_table in place. It then checkpoints the write-ahead log and compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and VACUUM can take long
    // enough to block it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base class's transaction rather than raw SQL on _db, so all twelve deletes commit
      // together and the invalidation tracker sees one change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cache_expired_all_table`");
      _db.execSQL("DELETE FROM `cache_expired_target_table`");
      _db.execSQL("DELETE FROM `cache_expired_multiple_table`");
      _db.execSQL("DELETE FROM `cache_expired_other_query_table`");
      _db.execSQL("DELETE FROM `cache_expired_signal_table`");
      _db.execSQL("DELETE FROM `cache_expired_history_table`");
      _db.execSQL("DELETE FROM `local_cache_all_table`");
      _db.execSQL("DELETE FROM `local_cache_target_table`");
      _db.execSQL("DELETE FROM `local_cache_multiple_table`");
      _db.execSQL("DELETE FROM `local_cache_other_query_table`");
      _db.execSQL("DELETE FROM `local_cache_signal_table`");
      _db.execSQL("DELETE FROM `local_cache_history_table`");
      // Only reached after every delete succeeded. If any delete throws, this is skipped and
      // endTransaction rolls all deletions back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether or not the deletes succeeded.
      super.endTransaction();
      // Forces the write-ahead log back into the main database file. The returned cursor is closed
      // at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already holds an outer transaction,
      // endTransaction only closes the inner level, inTransaction stays true and VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No automatic migrations are declared, so an empty list is returned and the spec map is
   * ignored. Moving past version 5 needs migrations supplied elsewhere.
   */
  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * No automatic-migration specs are needed, so the returned set is empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the type converters its implementation needs, asking each
   * implementation for its list. The base class can then check that every required converter was
   * provided.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalCacheDao.class, LocalCacheDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheExpiredDao.class, CacheExpiredDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked locking: the unlocked volatile read returns an existing DAO quickly, and the
   * locked re-check keeps two racing threads from each building their own. The result is one
   * LocalCacheDao for the life of this database.
   */
  @Override
  public LocalCacheDao rawLocalCacheDao() {
    if (localCacheDao != null) {
      return localCacheDao;
    } else {
      synchronized(this) {
        if(localCacheDao == null) {
          localCacheDao = new LocalCacheDao_Impl(this);
        }
        return localCacheDao;
      }
    }
  }

  /**
   * Same lazy, double-checked pattern as rawLocalCacheDao, on the same monitor. A thread building
   * one DAO briefly blocks a thread building the other.
   */
  @Override
  public CacheExpiredDao rawCacheExpiredDao() {
    if (cacheExpiredDao != null) {
      return cacheExpiredDao;
    } else {
      synchronized(this) {
        if(cacheExpiredDao == null) {
          cacheExpiredDao = new CacheExpiredDao_Impl(this);
        }
        return cacheExpiredDao;
      }
    }
  }
}
