package com.privovio.cunstomgroup.model.search.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 2 keeps the market type of each entry (older entries are Unknown, -1).
 */
class SearchMigrate1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE searchHistory ADD COLUMN market_type INTEGER NOT NULL DEFAULT -1")
    }
}

/**
 * Version 3 keeps the member (guid) of each entry (older entries belong to no member).
 */
class SearchMigrate2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE searchHistory ADD COLUMN guid TEXT NOT NULL DEFAULT ''")
    }
}
