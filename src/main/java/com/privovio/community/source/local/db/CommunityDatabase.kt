/*
 * Room database for the community tables at schema version 4, with one DAO accessor per table
 * group. When OpenCallback is registered on the builder, it runs on each open. It prunes week-old
 * rows from a caller-named table, deletes expired member_info rows, and queues background deletion
 * of photo files whose recorded time has passed. The companion holds the migration from version 1
 * to 2.
 */
package com.privovio.community.source.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkManager
import com.privovio.community.source.local.db.sticker.Sticker
import com.privovio.community.source.local.db.sticker.StickerDao
import com.privovio.community.source.local.db.sticker.StickerLocal
import com.privovio.community.source.local.db.sticker.StickerLocalDao
import com.privovio.community.source.local.forumpost.ForumPostDao
import com.privovio.community.source.local.forumpost.ForumPostLocal
import com.privovio.community.source.local.forumpost.converters.CalendarConverters
import com.privovio.community.source.local.forumpost.converters.PostFooterConverters
import com.privovio.community.source.local.forumpost.converters.PostHeaderConverters
import com.privovio.community.source.local.forumpost.converters.PostMessageConverters
import com.privovio.community.source.local.labelstock.StockTagHistory
import com.privovio.community.source.local.labelstock.StockTagLocal
import com.privovio.community.source.local.labelstock.TagDao
import com.privovio.community.source.local.labelstock.TagHistoryDao
import com.privovio.community.source.local.memberinfo.MemberInfoDao
import com.privovio.community.source.local.memberinfo.MemberInfoEntity
import com.privovio.community.source.local.photo.PhotoPath
import com.privovio.community.source.local.photo.PhotoPathDao
import com.privovio.community.source.local.video.VideoDao
import com.privovio.community.source.local.video.VideoPostLocal
import com.privovio.community.source.local.writing.WritingDao
import com.privovio.community.source.local.writing.WritingPostLocal
import com.privovio.community.source.local.youtubevideo.YoutubeVideoDao
import com.privovio.community.source.local.youtubevideo.YoutubeVideoLocal
import com.privovio.community.utils.camara.PhotoTempFileRemoveWorker
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 社群 Room 資料庫
 *  */
@Database(
    entities = [
        Sticker::class,
        StickerLocal::class,
        ForumPostLocal::class,
        StockTagLocal::class,
        StockTagHistory::class,
        WritingPostLocal::class,
        VideoPostLocal::class,
        PhotoPath::class,
        MemberInfoEntity::class,
        YoutubeVideoLocal::class
    ],
    version = 4,
    //如果設為 true ，表示要匯出版本 history 檔案，所以還要在 room build config 多設定一個 argument
    //來描述要存放在哪邊，也就是 json 檔案位置
    exportSchema = true
)
/**
 * These converters let every entity and DAO in this database store Calendar values and post
 * header, message and footer objects as column values.
 */
@TypeConverters(
    CalendarConverters::class,
    PostHeaderConverters::class,
    PostMessageConverters::class,
    PostFooterConverters::class
)
/**
 * Room generates the concrete subclass, and each abstract method returns a DAO that works on this
 * same database instance.
 */
abstract class CommunityDatabase : RoomDatabase() {

    /**貼文*/
    abstract fun postDao(): ForumPostDao

    /**股票標籤*/
    abstract fun stockTagDao(): TagDao

    /**股票標籤歷史紀錄*/
    abstract fun tagHistoryDao(): TagHistoryDao

    /**圖庫*/
    abstract fun pathDao(): PhotoPathDao

    /**貼圖*/
    abstract fun stickerDao(): StickerDao

    /**貼圖*/
    abstract fun stickerLocalDao(): StickerLocalDao

    /**文章*/
    abstract fun writingDao(): WritingDao

    /**影片*/
    abstract fun videoDao(): VideoDao

    /**會員資訊*/
    abstract fun memberInfoDao(): MemberInfoDao

    /**YoutubeVideo */
    abstract fun youtubeVideoDao(): YoutubeVideoDao

    /**
     * 資料庫打開的時候，所需要動作
     * 1.清除時間過期的資料
     * 2.利用 WorkManage 來刪除影片縮圖暫存檔案
     * */
    class OpenCallback(
        private val context: Context,
        private val tableName: String,
        private val timeName: String
    ) : RoomDatabase.Callback() {
        /**
         * Runs after Room opens the database and repeats all three steps on every open.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            //1. 刪除過期的資料
            val currentMillis = Calendar.getInstance(Locale.TAIWAN).timeInMillis
            // Only rows more than seven days old are removed. With currentMillis 1,000,000,000 the
            // cutoff is 1,000,000,000 - 604,800,000 = 395,200,000, and only rows whose time column
            // is strictly below that are deleted.
            val deleteTimeOneWeekAge = currentMillis - TimeUnit.DAYS.toMillis(7)
            // tableName and timeName are pasted into the SQL text as is, so they must name an
            // existing table and a column holding epoch milliseconds.
            db.execSQL("DELETE FROM $tableName WHERE $timeName < $deleteTimeOneWeekAge")

            //刪除過期的會員資訊
            db.execSQL("DELETE FROM member_info WHERE expired_time <= $currentMillis")

            //2. 清除暫存於手機內的影片縮圖檔案
            val cursor = db.query("SELECT * from photopaths")
            // Rows are copied into this list first, so the cursor is already closed by use before
            // any work is enqueued.
            val list: MutableList<PhotoPath> = mutableListOf()
            cursor.use { c ->
                if (c.moveToFirst()) {
                    do {
                        // If either column is missing, getColumnIndex returns -1 and the scan
                        // stops, keeping only the rows already read; if the columns are absent
                        // from the start, the list stays empty.
                        val pathIndex: Int = c.getColumnIndex("path")
                        val timeIndex = c.getColumnIndex("timeMillis")
                        if (pathIndex == -1 || timeIndex == -1) {
                            break
                        }
                        val path = c.getString(pathIndex)
                        // Rows with a null path are skipped and never become a PhotoPath.
                        if (path != null) {
                            val timeMillis = c.getLong(timeIndex)
                            val photoPath = PhotoPath(path, timeMillis)
                            list.add(photoPath)
                        }
                    } while (c.moveToNext())
                }
            }
            for (photoPath in list) {
                // Only entries whose timeMillis is earlier than now get a deletion work request,
                // one per entry; this method leaves the photopaths rows in place.
                if (photoPath.timeMillis < currentMillis) {
                    WorkManager.getInstance(context)
                        .enqueue(
                            PhotoTempFileRemoveWorker.createPhotoDeleteWork(photoPath)
                        )
                }
            }
        }
    }

    companion object {
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL with DEFAULT 0 gives rows already in forumposts the value 0, so they
                // satisfy the new constraint.
                database.execSQL("ALTER TABLE forumposts ADD COLUMN is_announcement INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Exposes the private migration object outside the companion under a public name.
         */
        val migration1To2 = MIGRATION_1_2
    }
}
