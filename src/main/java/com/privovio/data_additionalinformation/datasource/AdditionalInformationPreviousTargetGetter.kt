package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * 附加資訊上次撈取目標取得器
 *
 */
interface AdditionalInformationPreviousTargetGetter {

    /**
     * 取得上一次目標資料
     *
     * @param typeKClass 泛型type
     * @param keyNamePath key name的位置
     * @param value key對應的值
     * @param processingSteps processingform
     * @param strategy 快取策略
     * @return 上一次目標資料
     */
    suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * On clear previous target
     *
     * @param typeKClass 泛型type
     * @param payloads [ClearType]
     */
    suspend fun onClearPreviousTarget(
        typeKClass: KClass<*>, payloads: List<Any>
    )
}
