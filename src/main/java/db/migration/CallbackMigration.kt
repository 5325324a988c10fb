/*
 * Adapts a lambda into a Room Migration between two schema versions, so migrate simply runs that
 * lambda on the database Room passes in.
 */
package db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    @JvmField val migrateCallback: (SupportSQLiteDatabase) -> Unit
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        migrateCallback(database)
    }
}
