/*
 * Reads cached rows for one type whose key path matches a value and whose step key matches. Each
 * row's raw value is parsed with the type's configured parser, all inside runCatching.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * 取得該 [processingSteps] 的組合列表
 */
private suspend fun AdditionalInformationPersistentDataSourceImpl.queryCacheMultiple(
    typeKClass: KClass<*>,
    keyNamePath: List<String>,
    value: String,
    processingSteps: List<ProcessingStep>
    ) = kotlin.runCatching {
    val typeConfig = configHelper.getConfig(typeKClass)
    cacheDatabase.localCacheDao().queryMultiple(
        type = typeConfig.typeName,
        typeVersion = typeConfig.version,
        columnNamePath = typeConfig.columnNames.asCondition(),
        keyNamePath = keyNamePath.asCondition(),
        valueNamePath = value,
        idKey = processingSteps.asKey()
    ).map {
        // A single parse failure fails the whole Result; no partial list is returned.
        typeConfig.parser.parse(it.rawValue)
    }
}
