/*
 * A Room database for the searchHistory table, built only through create, which registers an open
 * callback and migrations. Each time the database opens, the callback trims the current member's
 * history. It keeps the 50 newest rows matching the configured market types and language, inside
 * one transaction.
 */
package com.privovio.cunstomgroup.model.search.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting

@Database(
    entities = [HistoryEntry::class],
    version = 4
)
/**
 * Version 4, while only the 1→2 and 2→3 migrations are registered, so with destructive fallback
 * any upgrade Room cannot complete drops and recreates the table.
 */
abstract class SearchHistoryDataBase : RoomDatabase() {

    abstract fun searchDao(): SearchDao

    class OpenCallback(
        private val setting: Setting,
        private val customGroupSetting: CustomGroupSetting
    ) : Callback() {

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            db.beginTransaction()
            //佔位符
            val placeholder = customGroupSetting.marketTypes.joinToString(", ") { "?" }
            // There is one placeholder per market type, e.g. three types give "?, ?, ?". The
            // member's rows outside the kept 50 are deleted, including rows for other markets or
            // languages.
            val sql =
                "DELETE FROM searchHistory WHERE guid = ? AND commKey NOT IN ( SELECT commKey FROM searchHistory where guid = ? AND market_type IN (%1\$s) AND language = ? ORDER BY time DESC LIMIT 50 )".format(
                    placeholder
                )
            try {
                // Bind arguments follow placeholder order: the member guid twice, each market type
                // value, then the language name.
                db.execSQL(
                    sql, listOf<Any>(
                        setting.identityToken.memberGuid,
                        setting.identityToken.memberGuid,
                        *customGroupSetting.marketTypes.map { it.value }
                            .toTypedArray(),
                        customGroupSetting.language.name
                    )
                        .toTypedArray()
                )
                db.setTransactionSuccessful()
            } catch (ignored: Exception) {
            } finally {
                // If execSQL threw, the exception was swallowed and the transaction is not marked
                // successful, so this rolls the delete back and opening continues with the history
                // left untrimmed.
                db.endTransaction()
            }
        }
    }

    companion object {
        fun create(
            context: Context,
            setting: Setting,
            customGroupSetting: CustomGroupSetting
        ): SearchHistoryDataBase =
            Room.databaseBuilder(
                context,
                SearchHistoryDataBase::class.java,
                "search_history_database"
            )
                .addCallback(OpenCallback(setting, customGroupSetting))
                .addMigrations(SearchMigrate1To2(), SearchMigrate2To3())
                .fallbackToDestructiveMigration()
                .build()
    }

}
