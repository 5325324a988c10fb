/*
 * Deletes cached rows for one type by resolving its config through configHelper and handing its
 * name, version, column condition and the step key to the local cache DAO.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * 清除該 [processingSteps] 的所有組合快取
 * @param typeKClass [AdditionalInformation] 的型別
 */
private suspend fun AdditionalInformationPersistentDataSourceImpl.deleteAllCache(
    typeKClass: KClass<*>,
    processingSteps: List<ProcessingStep>
) {
    // Nothing here is caught, so config or DAO failures reach the caller.
    val typeConfig = configHelper.getConfig(typeKClass)
    cacheDatabase.localCacheDao()
        .deleteAll(
            type = typeConfig.typeName,
            typeVersion = typeConfig.version,
            columnNamePath = typeConfig.columnNames.asCondition(),
            keyPath = processingSteps.asKey(),
        )
}
