/*
 * Deletes the given expired entries from local_cache_other_query_table, one delete per entry, when
 * invoked with a database. Rows match on column names, request type, response type, value and
 * processing steps; there is no type name key here.
 */
package app.cache

import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredOtherQuery
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter

class DeleteExpiredOtherQueryLambda(
    private val alreadyExpiredList: List<CacheExpiredOtherQuery>,
    private val valueConverter: ValueConverter,
    private val processingStepConverter: ProcessingStepConverter
) : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(database: SupportSQLiteDatabase) {
        alreadyExpiredList.forEach {
            // A repeated entry does no harm: its second delete finds no matching row left and
            // removes nothing.
            database.delete(
                "local_cache_other_query_table",
                "column_names = ? AND request_type = ? AND response_type = ? AND value = ? AND processing_steps = ?",
                arrayOf(
                    valueConverter.parseToString(it.columnNames),
                    it.requestType,
                    it.responseType,
                    it.value,
                    processingStepConverter.parseToString(it.processingSteps)
                )
            )
        }
    }
}
