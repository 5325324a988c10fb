/*
 * Deletes a cached record of one type, matched by the type name, version and column names from its
 * configuration plus a key path, a value and a key built from processing steps; errors are
 * returned inside the Result.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

internal suspend fun AdditionalInformationPersistentDataSourceImpl.deleteTargetRecord(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    processingSteps: List<ProcessingStep>,
    value: String
): Result<Int> = runCatching {
    val config = configHelper.getConfig(typeKClass)
    val dao = cacheDatabase.localCacheDao()
    // The Int the DAO reports for the delete is passed back unchanged.
    dao.deleteTarget(
        typeName = config.typeName,
        version = config.version,
        columnNames = config.columnNames.asCondition(),
        keyNamePath = keyNamePath.asCondition(),
        value = value,
        key = processingSteps.asKey(),
    )
}
