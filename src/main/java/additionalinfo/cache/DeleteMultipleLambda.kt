/*
 * Deletes the cached rows of one configured type that match a key path, a value and a key built
 * from the processing steps, and returns the DAO's count as a Result.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlinx.coroutines.coroutineScope
import kotlin.reflect.KClass

internal suspend fun AdditionalInformationPersistentDataSourceImpl.deleteMultiple(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    value: String,
    processingSteps: List<ProcessingStep>
): Result<Int> = coroutineScope {
    // An exception from the config lookup or the DAO call becomes a failed Result instead of
    // propagating.
    runCatching {
        val config = configHelper.getConfig(typeKClass)
        val dao = cacheDatabase.localCacheDao()
        val typeName = config.typeName
        val version = config.version
        val condition = asCondition(config.columnNames)
        // The key path goes through the same asCondition call as the type's column names.
        val keyCondition = asCondition(keyNamePath)
        val key = asKey(processingSteps)
        // The Int from the DAO is passed on unchanged as the success value.
        dao.deleteMultiple(typeName, version, condition, keyCondition, value, key)
    }
}
