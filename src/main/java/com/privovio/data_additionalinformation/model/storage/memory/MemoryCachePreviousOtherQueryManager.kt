package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Memory cache for previous other query data. requestType, responseType and value are adjacent
 * Strings, so swapping two of them still compiles; keep this order at every call. Every method
 * except clear takes the same leading arguments, with strategy last. Insert adds the data list
 * after them.
 */
interface MemoryCachePreviousOtherQueryManager {

    /**
     * 新增資料進入 previous other query 快取
     *
     * @param typeKClass type 類別
     * @param requestType request type
     * @param responseType response type
     * @param value query value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     * @param informationList 快取資料
     */
    suspend fun insertPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    )

    /**
     * 取得目前快取中的資料
     *
     * @param typeKClass type 類別
     * @param requestType request type
     * @param responseType response type
     * @param value query value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     *
     * @return 快取資料
     */
    suspend fun queryPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    /**
     * 清除持有的資料(previous other query)
     */
    suspend fun clearPreviousOtherQuery(payloads: List<Any>)

    /**
     * 取得目前快取策略(對應時間)是否過期(previous other query)
     *
     * @param typeKClass type 類別
     * @param requestType request type
     * @param responseType response type
     * @param value query value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     *
     * @return true 代表過期，false 代表未過期
     */
    suspend fun isExpiredPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean

    /**
     * 刪除反覆 PreviousOtherQuery 用途的對應快取
     */
    suspend fun deletePreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    )
}
