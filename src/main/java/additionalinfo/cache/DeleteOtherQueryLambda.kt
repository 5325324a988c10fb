/*
 * Deletes cached rows tied to another query, selected by request type, response type, value and a
 * key built from the processing steps, using the version and columns configured for the given
 * class.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlinx.coroutines.coroutineScope
import kotlin.reflect.KClass

internal suspend fun AdditionalInformationPersistentDataSourceImpl.deleteOtherQuery(
    typeKClass: KClass<*>,
    requestType: String,
    responseType: String,
    value: String,
    processingSteps: List<ProcessingStep>
): Result<Int> = coroutineScope {
    // Failures in the lookup or the delete come back as a failed Result.
    runCatching {
        val config = configHelper.getConfig(typeKClass)
        val dao = cacheDatabase.localCacheDao()
        val version = config.version
        val condition = asCondition(config.columnNames)
        val key = asKey(processingSteps)
        // Unlike deleteMultiple, no type name is passed here.
        dao.deleteOtherQuery(version, condition, requestType, responseType, value, key)
    }
}
