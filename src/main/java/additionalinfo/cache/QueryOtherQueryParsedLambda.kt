/*
 * Reads cached rows for another query with the same filters that deleteOtherQuery uses, and turns
 * each stored raw value into T with the type's configured parser.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlinx.coroutines.coroutineScope
import kotlin.reflect.KClass

internal suspend fun <T : Any> AdditionalInformationPersistentDataSourceImpl.queryOtherQueryParsed(
    typeKClass: KClass<T>,
    requestType: String,
    responseType: String,
    value: String,
    processingSteps: List<ProcessingStep>
): Result<List<T?>> = coroutineScope {
    // If any single parse throws, the whole Result fails and no partial list is returned.
    runCatching {
        val config = configHelper.getConfig(typeKClass)
        val dao = cacheDatabase.localCacheDao()
        val version = config.version
        val condition = asCondition(config.columnNames)
        val key = asKey(processingSteps)
        // Rows are parsed one by one, so the list keeps the DAO's order and length, and a null
        // from the parser stays in the list as a null entry.
        dao.queryOtherQuery(version, condition, requestType, responseType, value, key)
            .map { config.parser.parse(it.rawValue) }
    }
}
