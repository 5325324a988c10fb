/*
 * Loads every cached entry stored for a type under the given processing steps and parses each raw
 * value, with any failure caught into the Result.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

private suspend fun AdditionalInformationPersistentDataSourceImpl.cachedInfoQuery(
    typeKClass: KClass<*>, processingSteps: List<ProcessingStep>
) = runCatching {
    val cacheConfig = configHelper.getConfig(typeKClass)
    val localCacheDao = cacheDatabase.localCacheDao()
    // Rows must match the config's type name, version and column condition, plus the key built
    // from processingSteps.
    localCacheDao.queryAll(
        type = cacheConfig.typeName,
        version = cacheConfig.version,
        condition = cacheConfig.columnNames.asCondition(),
        key = processingSteps.asKey()
    ).map { localCacheEntity ->
        cacheConfig.parser.parse(localCacheEntity.rawValue)
    }
}
