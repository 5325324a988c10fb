/*
 * Queries cached rows using caller-supplied column names in place of the type's configured
 * columns. Only the type name, version and parser come from configHelper, and the parser turns
 * each matching row into a value.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * 取得該 [processingSteps] 的組合列表，只依照 [columnNames] 和 [keyNamePath] 選查詢資料
 */
private suspend fun AdditionalInformationPersistentDataSourceImpl.queryCacheOtherQuery(
    typeKClass: KClass<*>,
    columnNames: List<String>,
    keyNamePath: List<String>,
    value: String,
    processingSteps: List<ProcessingStep>
    ) = kotlin.runCatching {
    val typeConfig = configHelper.getConfig(typeKClass)
    // queryByColumns may return null; the safe call then gives a successful Result holding null,
    // not an empty list.
    cacheDatabase.localCacheDao().queryByColumns(
        type = typeConfig.typeName,
        typeVersion = typeConfig.version,
        columnNamePath = columnNames.asCondition(),
        keyNamePath = keyNamePath.asCondition(),
        valueNamePath = value,
        processingSteps = processingSteps.asKey()
    )?.map { row ->
        typeConfig.parser.parse(row.rawValue)
    }
}
