package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Memory cache for PreviousAll data. Insert, query, expiry check and delete each take strategy,
 * class and processing steps, in that order. The sibling managers put strategy last instead. Clear
 * takes only payloads.
 */
interface MemoryCachePreviousAllManager {
    /**
     * 新增資料進入 previousAll 快取資料表中
     *
     * @param strategy 快取策略
     * @param typeKClass 資料類別
     * @param processingSteps 快取條件
     * @param informationList 將被快取進去的資料
     */
    suspend fun insertPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    )

    /**
     * 取得目前快取中的資料(PreviousAll)
     *
     * @param strategy 快取策略
     * @param typeKClass 資料類別
     * @param processingSteps 快取條件
     *
     * @return 快取資料
     */
    suspend fun queryPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation>

    /**
     * 清除持有的資料(PreviousAll)
     */
    suspend fun clearPreviousAll(payloads: List<Any>)

    /**
     * 取得目前快取策略(對應時間)是否過期(PreviousAll)
     *
     * @param strategy 快取策略
     * @param typeKClass 類別參考
     * @param processingSteps 快取條件
     *
     * @return true 代表過期，false 代表未過期
     */
    suspend fun isExpiredPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean

    /**
     * 刪除反覆 PreviousAll 用途的對應快取
     */
    suspend fun deletePreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    )
}
