/*
 * Deletes cached rows for one type that match the given id name and value paths and a
 * processing-step key. The whole lookup and delete run inside runCatching, so any failure comes
 * back as a failed Result.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.domain_additionalinformation.data.ProcessingStep
import kotlin.reflect.KClass

/**
 * 清除快取資料
 * @param typeKClass [AdditionalInformation] 的型別
 * @param idNamePath 唯一值 key
 * @param idValuePath 唯一值 value
 * @param processingSteps 處理步驟
 */
private suspend fun AdditionalInformationPersistentDataSourceImpl.deleteMultiple(
    typeKClass: KClass<*>,
    idNamePath: List<String>,
    idValuePath: List<Any>,
    processingSteps: List<ProcessingStep>
    ) = kotlin.runCatching {
    // The config lookup is inside runCatching too, so an unknown type also yields a failed Result
    // instead of throwing.
    val typeConfig = configHelper.getConfig(typeKClass)
    cacheDatabase.localCacheDao().delete(
        type = typeConfig.typeName,
        typeVersion = typeConfig.version,
        columnNamePath = typeConfig.columnNames.asCondition(),
        keyPath = idNamePath.asCondition(),
        idPath = idValuePath,
        idKeys = processingSteps.asKey()
    )
}
