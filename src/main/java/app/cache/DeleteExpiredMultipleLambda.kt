/*
 * Deletes the given expired entries from local_cache_multiple_table, one delete per entry, when
 * invoked with a database. A row is removed only when all five columns equal the entry's values,
 * with column names, key name path and processing steps converted to text so they can be bound.
 */
package app.cache

import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredMultiple
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter

class DeleteExpiredMultipleLambda(
    private val alreadyExpiredList: List<CacheExpiredMultiple>,
    private val valueConverter: ValueConverter,
    private val processingStepConverter: ProcessingStepConverter
) : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(database: SupportSQLiteDatabase) {
        alreadyExpiredList.forEach {
            // Argument order follows the placeholders: both list fields go through valueConverter,
            // and the steps go through processingStepConverter.
            database.delete(
                "local_cache_multiple_table",
                "type_name = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
                arrayOf(
                    it.typeName,
                    valueConverter.parseToString(it.columnNames),
                    valueConverter.parseToString(it.keyNamePath),
                    it.value,
                    processingStepConverter.parseToString(it.processingSteps)
                )
            )
        }
    }
}
