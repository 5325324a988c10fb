package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Memory cache for previous target data. Its signatures match MemoryCachePreviousMultipleManager
 * exactly, so arguments alone cannot tell the two apart. keyNamePath names the key and value is
 * its value. Every method except clear takes them together with class, processing steps and
 * strategy, with strategy last.
 */
interface MemoryCachePreviousTargetManager {

    /**
     * 新增資料進入 previous target 快取
     *
     * @param typeKClass type 類別
     * @param keyNamePath 指定 key index
     * @param value 指定 key index value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     * @param informationList 快取資料
     */
    suspend fun insertPreviousTarget(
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
     * @param keyNamePath 指定 key index
     * @param value 指定 key index value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     *
     * @return 快取資料
     */
    suspend fun queryPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation>

    /**
     * 清除持有的資料(previous target)
     */
    suspend fun clearPreviousTarget(payloads: List<Any>)

    /**
     * 取得目前快取策略(對應時間)是否過期(Previous target)
     *
     * @param typeKClass 類別參考
     * @param keyNamePath 指定 key index
     * @param value 指定 key index value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     *
     * @return true 代表過期，false 代表未過期
     */
    suspend fun isExpiredPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean

    /**
     * 刪除反覆 Previous target 用途的對應快取
     *
     * @param typeKClass 類別參考
     * @param keyNamePath 指定 key index
     * @param value 指定 key index value
     * @param processingSteps 快取條件
     * @param strategy 快取策略
     */
    suspend fun deletePreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    )
}
