/*
 * Runs the same query as queryCacheMultiple, but with an explicit Result<List<Any?>> return type.
 * It resolves the type config, queries the cache DAO by columns, key path, value and step key,
 * then parses each row.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * 取得該 [processingSteps] 的組合列表
 */
private suspend fun AdditionalInformationPersistentDataSourceImpl.queryCacheMultipleLambda(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    value: String,
    processingSteps: List<ProcessingStep>
): Result<List<Any?>> {
    // runCatching turns config, DAO and parser exceptions into a failed Result. The parsed list
    // keeps the DAO's row order.
    return kotlin.runCatching {
        val typeConfig = configHelper.getConfig(typeKClass)
        cacheDatabase.localCacheDao()
            .queryMultiple(
                type = typeConfig.typeName,
                typeVersion = typeConfig.version,
                columnNamePath = typeConfig.columnNames.asCondition(),
                keyNamePath = keyNamePath.asCondition(),
                valueNamePath = value,
                idKey = processingSteps.asKey()
            ).map {
                typeConfig.parser.parse(it.rawValue)
            }
    }
}
