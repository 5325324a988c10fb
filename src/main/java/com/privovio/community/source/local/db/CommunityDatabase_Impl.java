/*
 * Backs the community's local store with ten SQLite tables through Room at schema version 4.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates those
 * tables and writes the identity hash the helper compares on each open. The schema checks, the
 * invalidation tracker and clearAllTables name the same ten tables, so a table added, renamed or
 * changed must be updated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables together. Each DAO getter builds its implementation
 * on its first call and returns that same instance afterwards.
 */
package com.privovio.community.source.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.privovio.community.source.local.forumpost.ForumPostDao;
import com.privovio.community.source.local.forumpost.ForumPostDao_Impl;
import com.privovio.community.source.local.labelstock.TagDao;
import com.privovio.community.source.local.labelstock.TagDao_Impl;
import com.privovio.community.source.local.labelstock.TagHistoryDao;
import com.privovio.community.source.local.labelstock.TagHistoryDao_Impl;
import com.privovio.community.source.local.photo.PhotoPathDao;
import com.privovio.community.source.local.photo.PhotoPathDao_Impl;
import com.privovio.community.source.local.db.sticker.StickerDao;
import com.privovio.community.source.local.db.sticker.StickerDao_Impl;
import com.privovio.community.source.local.db.sticker.StickerLocalDao;
import com.privovio.community.source.local.db.sticker.StickerLocalDao_Impl;
import com.privovio.community.source.local.writing.WritingDao;
import com.privovio.community.source.local.writing.WritingDao_Impl;
import com.privovio.community.source.local.video.VideoDao;
import com.privovio.community.source.local.video.VideoDao_Impl;
import com.privovio.community.source.local.memberinfo.MemberInfoDao;
import com.privovio.community.source.local.memberinfo.MemberInfoDao_Impl;
import com.privovio.community.source.local.youtubevideo.YoutubeVideoDao;
import com.privovio.community.source.local.youtubevideo.YoutubeVideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The community's Room database (version 4), written by hand in the shape Room's compiler generates
 * (the build runs no annotation processor on Kotlin sources).
 */
public final class CommunityDatabase_Impl extends CommunityDatabase {
  /**
   * Each DAO field stays null until its getter first runs. volatile lets a thread that skips the
   * lock see an instance another thread has fully built.
   */
  private volatile ForumPostDao _postDao;

  private volatile TagDao _stockTagDao;

  private volatile TagHistoryDao _tagHistoryDao;

  private volatile PhotoPathDao _pathDao;

  private volatile StickerDao _stickerDao;

  private volatile StickerLocalDao _stickerLocalDao;

  private volatile WritingDao _writingDao;

  private volatile VideoDao _videoDao;

  private volatile MemberInfoDao _memberInfoDao;

  private volatile YoutubeVideoDao _youtubeVideoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper calls this delegate to create a new file, to move a file at another version
    // to 4, and to check the schema after either. The first string passed after the delegate must
    // equal the hash createAllTables writes into room_master_table; the second is a legacy hash
    // the helper also accepts. A file whose stored hash matches neither fails to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a file that already has some of the tables. INTEGER
        // PRIMARY KEY AUTOINCREMENT makes id the rowid, so a row inserted without an id gets a
        // number higher than any used before, and numbers freed by deletes are not reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickerHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `folder_image` TEXT NOT NULL, `remote_url` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickerCacheLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `image_url` TEXT NOT NULL, `folder_image_url` TEXT NOT NULL)");
        // Here id is declared NOT NULL and listed in a separate PRIMARY KEY clause, which is why
        // its expected column below has notNull true, unlike the sticker tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `forumposts` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `header` TEXT NOT NULL, `message` TEXT NOT NULL, `footer` TEXT NOT NULL, `is_delete` INTEGER NOT NULL, `is_announcement` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stocktags` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `bullBear` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // key is the whole primary key, so this history holds at most one row per tag key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stocktaghistorys` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `bullBear` INTEGER NOT NULL, `timeMillis` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `writingposts` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `price` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `coAuthorName` TEXT NOT NULL, `tags` TEXT NOT NULL, `blogId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // title, subTitle, thumbnailUrl and authorName are the only nullable columns in this
        // table, and price is the only REAL column in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `videoposts` (`id` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `createTimeMillis` INTEGER NOT NULL, `releaseTimeMillis` INTEGER NOT NULL, `expiredTimeMillis` INTEGER NOT NULL, `thumbnailUrl` TEXT, `authorName` TEXT, `viewCount` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `hasAuth` INTEGER NOT NULL, `price` REAL NOT NULL, PRIMARY KEY(`id`))");
        // The key is timeMillis, not path: two rows with the same timeMillis cannot both be
        // stored, while one path may appear under several times.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photopaths` (`path` TEXT NOT NULL, `timeMillis` INTEGER NOT NULL, PRIMARY KEY(`timeMillis`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_info` (`member_id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatar_image` TEXT NOT NULL, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`member_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `youtubevideo` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `pubTimeMillis` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `viewCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // INSERT OR REPLACE keeps a single row at a fixed id. Running this again overwrites the
        // stored hash rather than adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c1e0a7d2b9f4e3a8d5c7b1f0e2a9c4d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every row in these ten tables is lost. room_master_table is not dropped; the
        // createAllTables call that follows a drop overwrites its hash.
        db.execSQL("DROP TABLE IF EXISTS `StickerHistory`");
        db.execSQL("DROP TABLE IF EXISTS `StickerCacheLocal`");
        db.execSQL("DROP TABLE IF EXISTS `forumposts`");
        db.execSQL("DROP TABLE IF EXISTS `stocktags`");
        db.execSQL("DROP TABLE IF EXISTS `stocktaghistorys`");
        db.execSQL("DROP TABLE IF EXISTS `writingposts`");
        db.execSQL("DROP TABLE IF EXISTS `videoposts`");
        db.execSQL("DROP TABLE IF EXISTS `photopaths`");
        db.execSQL("DROP TABLE IF EXISTS `member_info`");
        db.execSQL("DROP TABLE IF EXISTS `youtubevideo`");
        // mCallbacks holds the callbacks added on the builder and is null when none were added.
        // Each one is told about the destructive migration after the tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This runs only when the file has just been created, after the tables exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is set up on it, and both happen before
        // the callbacks. A callback that queries or writes therefore finds the database and change
        // tracking ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each block below builds the expected TableInfo for one table, reads the actual one with
        // TableInfo.read and compares them. The method returns at the first table that differs, so
        // later tables are not checked. A Column takes the name, the declared type, notNull, the
        // position in the primary key (0 means not part of it), the default value (null means
        // none) and where it came from.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
        // id was created without NOT NULL, so notNull is false while the key position is 1. The
        // other three columns are NOT NULL and position 0.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("folder_image", new TableInfo.Column("folder_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("remote_url", new TableInfo.Column("remote_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("StickerHistory", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(db, "StickerHistory");
        // If this check fails after creation or migration, RoomOpenHelper aborts the open with the
        // message built here.
        if (!_info.equals(_existing)) {
          // The message names the table and its entity class and prints both table descriptions,
          // so the differing column can be read from the log.
          return new RoomOpenHelper.ValidationResult(false, "StickerHistory(com.privovio.community.source.local.db.sticker.Sticker).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        final HashMap<String, TableInfo.Column> _columns1 = new HashMap<String, TableInfo.Column>(3);
        _columns1.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("folder_image_url", new TableInfo.Column("folder_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info1 = new TableInfo("StickerCacheLocal", _columns1, _foreignKeys1, _indices1);
        final TableInfo _existing1 = TableInfo.read(db, "StickerCacheLocal");
        if (!_info1.equals(_existing1)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerCacheLocal(com.privovio.community.source.local.db.sticker.StickerLocal).\n"
                  + " Expected:\n" + _info1 + "\n"
                  + " Found:\n" + _existing1);
        }
        final HashMap<String, TableInfo.Column> _columns2 = new HashMap<String, TableInfo.Column>(9);
        // forumposts declares id NOT NULL, so notNull is true here. It would be false if the
        // CREATE statement dropped that flag, and the check would then fail.
        _columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("channel_id", new TableInfo.Column("channel_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("footer", new TableInfo.Column("footer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("is_announcement", new TableInfo.Column("is_announcement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info2 = new TableInfo("forumposts", _columns2, _foreignKeys2, _indices2);
        final TableInfo _existing2 = TableInfo.read(db, "forumposts");
        if (!_info2.equals(_existing2)) {
          return new RoomOpenHelper.ValidationResult(false, "forumposts(com.privovio.community.source.local.forumpost.ForumPostLocal).\n"
                  + " Expected:\n" + _info2 + "\n"
                  + " Found:\n" + _existing2);
        }
        final HashMap<String, TableInfo.Column> _columns3 = new HashMap<String, TableInfo.Column>(3);
        _columns3.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("bullBear", new TableInfo.Column("bullBear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info3 = new TableInfo("stocktags", _columns3, _foreignKeys3, _indices3);
        final TableInfo _existing3 = TableInfo.read(db, "stocktags");
        if (!_info3.equals(_existing3)) {
          return new RoomOpenHelper.ValidationResult(false, "stocktags(com.privovio.community.source.local.labelstock.StockTagLocal).\n"
                  + " Expected:\n" + _info3 + "\n"
                  + " Found:\n" + _existing3);
        }
        final HashMap<String, TableInfo.Column> _columns4 = new HashMap<String, TableInfo.Column>(4);
        _columns4.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("bullBear", new TableInfo.Column("bullBear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys4 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices4 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info4 = new TableInfo("stocktaghistorys", _columns4, _foreignKeys4, _indices4);
        final TableInfo _existing4 = TableInfo.read(db, "stocktaghistorys");
        if (!_info4.equals(_existing4)) {
          return new RoomOpenHelper.ValidationResult(false, "stocktaghistorys(com.privovio.community.source.local.labelstock.StockTagHistory).\n"
                  + " Expected:\n" + _info4 + "\n"
                  + " Found:\n" + _existing4);
        }
        // The nine writingposts columns are all NOT NULL, including tags, which is stored as a
        // single TEXT value.
        final HashMap<String, TableInfo.Column> _columns5 = new HashMap<String, TableInfo.Column>(9);
        _columns5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("coAuthorName", new TableInfo.Column("coAuthorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("blogId", new TableInfo.Column("blogId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys5 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices5 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info5 = new TableInfo("writingposts", _columns5, _foreignKeys5, _indices5);
        final TableInfo _existing5 = TableInfo.read(db, "writingposts");
        if (!_info5.equals(_existing5)) {
          return new RoomOpenHelper.ValidationResult(false, "writingposts(com.privovio.community.source.local.writing.WritingPostLocal).\n"
                  + " Expected:\n" + _info5 + "\n"
                  + " Found:\n" + _existing5);
        }
        final HashMap<String, TableInfo.Column> _columns6 = new HashMap<String, TableInfo.Column>(12);
        _columns6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // These false flags match the four nullable TEXT columns in the CREATE statement. Making
        // title NOT NULL in one place but not the other fails the open.
        _columns6.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("createTimeMillis", new TableInfo.Column("createTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("releaseTimeMillis", new TableInfo.Column("releaseTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("expiredTimeMillis", new TableInfo.Column("expiredTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("hasAuth", new TableInfo.Column("hasAuth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // price must stay REAL on both sides. An INTEGER here against the REAL column in the file
        // would differ.
        _columns6.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys6 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices6 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info6 = new TableInfo("videoposts", _columns6, _foreignKeys6, _indices6);
        final TableInfo _existing6 = TableInfo.read(db, "videoposts");
        if (!_info6.equals(_existing6)) {
          return new RoomOpenHelper.ValidationResult(false, "videoposts(com.privovio.community.source.local.video.VideoPostLocal).\n"
                  + " Expected:\n" + _info6 + "\n"
                  + " Found:\n" + _existing6);
        }
        final HashMap<String, TableInfo.Column> _columns7 = new HashMap<String, TableInfo.Column>(2);
        _columns7.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // timeMillis has key position 1 and path 0, matching PRIMARY KEY(timeMillis).
        _columns7.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys7 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices7 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info7 = new TableInfo("photopaths", _columns7, _foreignKeys7, _indices7);
        final TableInfo _existing7 = TableInfo.read(db, "photopaths");
        if (!_info7.equals(_existing7)) {
          return new RoomOpenHelper.ValidationResult(false, "photopaths(com.privovio.community.source.local.photo.PhotoPath).\n"
                  + " Expected:\n" + _info7 + "\n"
                  + " Found:\n" + _existing7);
        }
        final HashMap<String, TableInfo.Column> _columns8 = new HashMap<String, TableInfo.Column>(4);
        // member_id is the only key column, so the table holds one row per member.
        _columns8.put("member_id", new TableInfo.Column("member_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("avatar_image", new TableInfo.Column("avatar_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("expired_time", new TableInfo.Column("expired_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys8 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices8 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info8 = new TableInfo("member_info", _columns8, _foreignKeys8, _indices8);
        final TableInfo _existing8 = TableInfo.read(db, "member_info");
        if (!_info8.equals(_existing8)) {
          return new RoomOpenHelper.ValidationResult(false, "member_info(com.privovio.community.source.local.memberinfo.MemberInfoEntity).\n"
                  + " Expected:\n" + _info8 + "\n"
                  + " Found:\n" + _existing8);
        }
        final HashMap<String, TableInfo.Column> _columns9 = new HashMap<String, TableInfo.Column>(6);
        // This is the only table besides the tag tables whose key is TEXT rather than INTEGER.
        _columns9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("pubTimeMillis", new TableInfo.Column("pubTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys9 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices9 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info9 = new TableInfo("youtubevideo", _columns9, _foreignKeys9, _indices9);
        final TableInfo _existing9 = TableInfo.read(db, "youtubevideo");
        if (!_info9.equals(_existing9)) {
          return new RoomOpenHelper.ValidationResult(false, "youtubevideo(com.privovio.community.source.local.youtubevideo.YoutubeVideoLocal).\n"
                  + " Expected:\n" + _info9 + "\n"
                  + " Found:\n" + _existing9);
        }
        // Reached only when all ten tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c1e0a7d2b9f4e3a8d5c7b1f0e2a9c4d", "a4f2c8e61b0d3957e2c4a6b8d0f1e3a5");
    // The database file name comes from the builder's configuration; a null name gives an
    // in-memory database. The callback built above is attached here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the configuration builds the actual helper. The database is opened
    // later, on first use, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped. The ten names below are the tables that change
    // observers can watch, so a table left out would never report its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StickerHistory","StickerCacheLocal","forumposts","stocktags","stocktaghistorys","writingposts","videoposts","photopaths","member_info","youtubevideo");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the builder allowed queries there.
    super.assertNotMainThread();
    // getWritableDatabase opens the file first if needed, which may create or migrate it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes share one transaction, so either every table ends up empty or none
      // changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StickerHistory`");
      _db.execSQL("DELETE FROM `StickerCacheLocal`");
      _db.execSQL("DELETE FROM `forumposts`");
      _db.execSQL("DELETE FROM `stocktags`");
      _db.execSQL("DELETE FROM `stocktaghistorys`");
      _db.execSQL("DELETE FROM `writingposts`");
      _db.execSQL("DELETE FROM `videoposts`");
      _db.execSQL("DELETE FROM `photopaths`");
      _db.execSQL("DELETE FROM `member_info`");
      _db.execSQL("DELETE FROM `youtubevideo`");
      // Success is marked only after the last delete. If any execSQL throws, endTransaction rolls
      // all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, whether the deletes
      // succeeded or not.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has an
      // outer transaction open. Otherwise it rebuilds the file without the pages the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the converter classes its implementation reports needing,
    // which Room checks against the converters supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ForumPostDao.class, ForumPostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagHistoryDao.class, TagHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhotoPathDao.class, PhotoPathDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerDao.class, StickerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerLocalDao.class, StickerLocalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WritingDao.class, WritingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MemberInfoDao.class, MemberInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(YoutubeVideoDao.class, YoutubeVideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration specs are used.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty because there are no auto-migrations. Any upgrade to version 4 depends on
    // migrations or the destructive fallback set on the builder.
    final List<Migration> _autoMigrations = new java.util.ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ForumPostDao postDao() {
    // This fast path reads the volatile field without locking once the DAO exists.
    if (_postDao != null) {
      return _postDao;
    } else {
      // Only the first callers reach this lock, which is held on the database itself.
      synchronized (this) {
        // A second null check under the lock stops two threads that both saw null from each
        // building an instance and handing out different DAOs.
        if (_postDao == null) {
          // The implementation is given this database and runs its queries through it.
          _postDao = new ForumPostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  /**
   * This follows the same lazy, build-once pattern as postDao for the stock tag DAO.
   */
  @Override
  public TagDao stockTagDao() {
    if (_stockTagDao != null) {
      return _stockTagDao;
    } else {
      synchronized (this) {
        if (_stockTagDao == null) {
          _stockTagDao = new TagDao_Impl(this);
        }
        return _stockTagDao;
      }
    }
  }

  @Override
  public TagHistoryDao tagHistoryDao() {
    if (_tagHistoryDao != null) {
      return _tagHistoryDao;
    } else {
      synchronized (this) {
        if (_tagHistoryDao == null) {
          _tagHistoryDao = new TagHistoryDao_Impl(this);
        }
        return _tagHistoryDao;
      }
    }
  }

  /**
   * This uses the same build-once pattern; the DAO it returns works on photopaths, which is keyed
   * by timeMillis.
   */
  @Override
  public PhotoPathDao pathDao() {
    if (_pathDao != null) {
      return _pathDao;
    } else {
      synchronized (this) {
        if (_pathDao == null) {
          _pathDao = new PhotoPathDao_Impl(this);
        }
        return _pathDao;
      }
    }
  }

  @Override
  public StickerDao stickerDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized (this) {
        if (_stickerDao == null) {
          _stickerDao = new StickerDao_Impl(this);
        }
        return _stickerDao;
      }
    }
  }

  @Override
  public StickerLocalDao stickerLocalDao() {
    if (_stickerLocalDao != null) {
      return _stickerLocalDao;
    } else {
      synchronized (this) {
        if (_stickerLocalDao == null) {
          _stickerLocalDao = new StickerLocalDao_Impl(this);
        }
        return _stickerLocalDao;
      }
    }
  }

  @Override
  public WritingDao writingDao() {
    if (_writingDao != null) {
      return _writingDao;
    } else {
      synchronized (this) {
        if (_writingDao == null) {
          _writingDao = new WritingDao_Impl(this);
        }
        return _writingDao;
      }
    }
  }

  /**
   * This uses the same build-once pattern; all callers share one VideoDao for this database.
   */
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized (this) {
        if (_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  public MemberInfoDao memberInfoDao() {
    if (_memberInfoDao != null) {
      return _memberInfoDao;
    } else {
      synchronized (this) {
        if (_memberInfoDao == null) {
          _memberInfoDao = new MemberInfoDao_Impl(this);
        }
        return _memberInfoDao;
      }
    }
  }

  /**
   * This is the last of the ten lazily built DAOs, with the same build-once pattern. A new DAO
   * needs a volatile field and a getter written the same way.
   */
  @Override
  public YoutubeVideoDao youtubeVideoDao() {
    if (_youtubeVideoDao != null) {
      return _youtubeVideoDao;
    } else {
      synchronized (this) {
        if (_youtubeVideoDao == null) {
          _youtubeVideoDao = new YoutubeVideoDao_Impl(this);
        }
        return _youtubeVideoDao;
      }
    }
  }
}
