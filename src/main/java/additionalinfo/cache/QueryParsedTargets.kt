/*
 * Queries cached records using the same matching criteria as deleteTargetRecord, then turns each
 * stored raw value back into an object with the type's configured parser.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

internal suspend fun AdditionalInformationPersistentDataSourceImpl.queryParsedTargets(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    processingSteps: List<ProcessingStep>,
    value: String
): Result<List<Any>> = runCatching {
    val config = configHelper.getConfig(typeKClass)
    val targets = cacheDatabase.localCacheDao().queryTarget(
        typeName = config.typeName,
        version = config.version,
        columnNames = config.columnNames.asCondition(),
        keyNamePath = keyNamePath.asCondition(),
        value = value,
        key = processingSteps.asKey(),
    )
    // Results keep the DAO's order; no matches give an empty list, and a single parse failure
    // fails the whole Result.
    targets.map { config.parser.parse(it.rawValue) }
}
