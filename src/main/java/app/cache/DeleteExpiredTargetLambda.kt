/*
 * Deletes the given expired entries from local_cache_target_table, one delete per entry, when
 * invoked with a database. Its match keys are the same five as the multiple table's: type name,
 * column names, key name path, value and processing steps.
 */
package app.cache

import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheExpiredTarget
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter

class DeleteExpiredTargetLambda(
    private val alreadyExpiredList: List<CacheExpiredTarget>,
    private val valueConverter: ValueConverter,
    private val processingStepConverter: ProcessingStepConverter
) : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(supportSQLiteDatabase: SupportSQLiteDatabase) {
        alreadyExpiredList.forEach {
            // Each entry's delete removes every row that is equal on all five keys, not just one
            // row.
            supportSQLiteDatabase.delete(
                "local_cache_target_table",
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
