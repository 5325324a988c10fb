/*
 * Deletes the given expired entries from local_cache_history_table, one delete per entry, when
 * invoked with a database. Rows match on column names, request type, response type and target,
 * with no type name or processing steps.
 */
package app.cache

import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredHistory
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter

class DeleteExpiredHistoryLambda(
    private val alreadyExpiredList: List<CacheExpiredHistory>,
    private val valueConverter: ValueConverter
) : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(database: SupportSQLiteDatabase) {
        alreadyExpiredList.forEach {
            // Only column names need converting; the other three keys bind as given.
            database.delete(
                "local_cache_history_table",
                "column_names = ? AND request_type = ? AND response_type = ? AND target = ?",
                arrayOf(
                    valueConverter.parseToString(it.columnNames),
                    it.requestType,
                    it.responseType,
                    it.target
                )
            )
        }
    }
}
