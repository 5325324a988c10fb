/*
 * Room database for ApiLogEntity rows, built once per process by a double-checked singleton in the
 * companion object. Each time Room opens the database, the registered callback launches a
 * coroutine that asks ApiLogDao to delete expired API logs, using the StrftTimeParam rendered by
 * toSqlListString. That param comes from whichever getInstance call builds the instance first;
 * later arguments are ignored.
 */
package com.privovio.data_logdatarecorder.datasource.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * database
 */
@Database(entities = [ApiLogEntity::class], version = 1)
internal abstract class LogDataRecorderDatabase : RoomDatabase() {

    /**
     * 取得 apiLogDao
     *
     * @return ApiLogDao
     */
    abstract fun apiLogDao(): ApiLogDao

    /**
     * 清除過期Log Code
     *
     * @property deleteExpiredApiLogsQueryParam 過期API Log
     */
    class DeleteExpiredLogsCallback(
        private val deleteExpiredApiLogsQueryParam: StrftTimeParam
    ) : RoomDatabase.Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) {
            GlobalScope.launch {
                // Reads the companion instance rather than db; if it is still null when the
                // coroutine runs, the safe calls skip the deletion.
                instance?.apiLogDao()?.deleteExpiredApiLogs(
                    queryTime = deleteExpiredApiLogsQueryParam.toSqlListString()
                )
            }
        }
    }

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance published by
         * another thread.
         */
        @Volatile
        private var instance: LogDataRecorderDatabase? = null

        /**
         * 取得單例
         *
         * @param context Context
         * @param deleteExpiredApiLogsQueryParam 過期API Log
         * @return LogDataRecorderDatabase
         */
        fun getInstance(
            context: Context,
            deleteExpiredApiLogsQueryParam: StrftTimeParam
        ) = instance ?: synchronized(this) {
            // Checked again inside the lock so a thread that waited does not build a second
            // database.
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                LogDataRecorderDatabase::class.java,
                "log_data_recorder_database"
            ).fallbackToDestructiveMigration()
                .addCallback(
                    DeleteExpiredLogsCallback(
                        deleteExpiredApiLogsQueryParam = deleteExpiredApiLogsQueryParam
                    )
                )
                .build()
                .also {
                    instance = it
                }
        }
    }
}
