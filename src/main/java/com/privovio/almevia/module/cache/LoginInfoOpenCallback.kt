package com.privovio.almevia.module.cache

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each time the cache opens, failed logins older than a day are dropped, so the captcha that
 * repeated failures call for ends a day after the last of them.
 */
class LoginInfoOpenCallback : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        db.execSQL(
            "DELETE FROM ${LoginInfoEntity.TABLE_NAME} WHERE time_stamp < ?",
            arrayOf<Any>(System.currentTimeMillis() - KEEP_MILLIS)
        )
    }

    companion object {
        const val KEEP_MILLIS = 24 * 60 * 60 * 1000L
    }
}
