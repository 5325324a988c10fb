/*
 * Deletes the given expired entries from local_cache_all_table when invoked with a database,
 * issuing one delete per entry. Rows match on type name, column names and processing steps, with
 * the list fields converted to text first.
 */
package app.cache

import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredAll
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter

class DeleteExpiredAllLambda(
    private val alreadyExpiredList: List<CacheExpiredAll>,
    private val valueConverter: ValueConverter,
    private val processingStepConverter: ProcessingStepConverter
) : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(database: SupportSQLiteDatabase) {
        alreadyExpiredList.forEach {
            // Arguments bind to the placeholders in order; an empty list issues no delete at all.
            database.delete(
                "local_cache_all_table",
                "type_name = ? AND column_names = ? AND processing_steps = ? ",
                arrayOf(
                    it.typeName,
                    valueConverter.parseToString(it.columnNames),
                    processingStepConverter.parseToString(it.processingSteps)
                )
            )
        }
    }
}
