package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Memory cache for previous multiple data. Insert, query, expiry check and delete take the same
 * leading arguments: class, key path, value, processing steps and strategy. Insert adds the data
 * list last. Unlike PreviousAll, strategy comes last here. Clear takes only payloads, not these
 * arguments.
 */
interface MemoryCachePreviousMultipleManager {

    /**
     * 新增資料進入 previous multiple 快取
     *
     * @param typeKClass type 類別
     * @param keyNamePath key value 對應 key
     * @param value key value 對應值
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     * @param informationList 快取資料
     */
    suspend fun insertPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    )

    /**
     * 取得目前快取中的資料
     *
     * @param typeKClass type 類別
     * @param keyNamePath key value 對應 key
     * @param value key value 對應值
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     *
     * @return 快取資料
     */
    suspend fun queryPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    /**
     * 清除持有的資料(previous multiple)
     */
    suspend fun clearPreviousMultiple(payloads: List<Any>)

    /**
     * 取得目前快取策略(對應時間)是否過期(previous multiple)
     *
     * @param typeKClass 類別參考
     * @param keyNamePath key value 對應 key
     * @param value key value 對應值
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     *
     * @return true 代表過期，false 代表未過期
     */
    suspend fun isExpiredPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean

    /**
     * 刪除反覆 previous multiple 用途的對應快取
     */
    suspend fun deletePreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    )
}
