package com.privovio.domain_additionalinformation.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

interface AdditionalInformationRepository {

    /**
     * 取得⽬前所有Target顯示⽤資訊
     *
     * @param typeKClass 額外資訊模型類型
     * @param processingSteps 資訊處理步驟
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.RecursiveRecord]
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.OrderByDescending]
     * 這兩個不可互相排除使用．其餘有順序性
     *
     * @return 資訊的集合
     */
    suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 取得⽬前所有Target顯示⽤資訊
     *
     * @param typeKClass 額外資訊模型類型
     * @param processingSteps 資訊處理步驟
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.RecursiveRecord]
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.OrderByDescending]
     * 這兩個不可互相排除使用．其餘有順序性
     *
     * @return 資訊的集合
     */
    suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 取得特定Target顯示⽤資訊
     *
     * @param typeKClass 額外資訊模型類型
     * @param keyNamePath 設定項目名稱．可以用此函式取得支援的項目
     * @param value [keyNamePath]是字串的值
     * @param processingSteps 資訊處理步驟
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.RecursiveRecord]
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.OrderByDescending]
     * 這兩個不可互相排除使用．其餘有順序性
     *
     * @return 資訊
     */
    suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 取得⽬前特定Target前幾天顯示⽤資訊
     *
     * @param typeKClass 額外資訊模型類型
     * @param keyNamePath 設定項目名稱．可以用此函式取得支援的項目
     * @param value [keyNamePath]是字串的值
     * @param processingSteps 資訊處理步驟
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.RecursiveRecord]
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.OrderByDescending]
     * 這兩個不可互相排除使用．其餘有順序性
     *
     * @return 資訊的集合
     */
    suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * 清除介面方法[getAll]相關的資料
     *
     * @param typeKClass 額外資訊模型類型
     */
    suspend fun onClearAll(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * 清除介面方法[getTarget]相關的資料
     *
     * @param typeKClass 額外資訊模型類型
     */
    suspend fun onClearTarget(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * 清除介面方法[getPreviousAll]相關的資料
     *
     * @param typeKClass 額外資訊模型類型
     */
    suspend fun onClearPreviousAll(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * 清除介面方法[getPreviousTarget]相關的資料
     *
     * @param typeKClass 額外資訊模型類型
     */
    suspend fun onClearPreviousTarget(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * 取得訊號
     *
     * @param channels 訂閱的頻道
     *
     * @return 訊號
     */
    suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>>

    /**
     * 清除介面方法[getSignal]相關的資料
     *
     * @param channels 訂閱的頻道
     */
    suspend fun onClearSignal(
        channels: List<String>,
        payloads: List<Any>
    )

    /**
     * 取得商品交易資訊
     */
    suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime>

    /**
     * 取得⽬前特定Target顯示⽤資訊
     *
     * @param typeKClass 額外資訊模型類型
     * @param keyNamePath 設定項目名稱．可以用此函式取得支援的項目
     * @param value [keyNamePath]是字串的值
     * @param processingSteps 資訊處理步驟
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.RecursiveRecord]
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.OrderByDescending]
     * 這兩個不可互相排除使用．其餘有順序性
     *
     * @return 資訊
     */
    suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * @see onClearTarget
     */
    suspend fun onClearMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * @see getPreviousTarget
     */
    suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * @see onClearPreviousTarget
     */
    suspend fun onClearPreviousMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * 取得⽬前特定Target顯示⽤資訊
     *
     * @param typeKClass 額外資訊模型類型
     * @param requestType 實作[com.privovio.domain_additionalinformation.model.AdditionalInformationRequest]的類別名稱
     * @param responseType 實作[com.privovio.domain_additionalinformation.model.AdditionalInformationResponse]的類別名稱
     * @param value [requestType]的請求資訊
     * @param processingSteps 資訊處理步驟
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.RecursiveRecord]
     * [com.privovio.domain_additionalinformation.data.ProcessingStep.OrderByDescending]
     * 這兩個不可互相排除使用．其餘有順序性
     *
     * @return 資訊
     */
    suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>


    /**
     * @see onClearTarget
     */
    suspend fun onClearOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * @see getPreviousTarget
     */
    suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * @see onClearPreviousTarget
     */
    suspend fun onClearPreviousOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )

    /**
     * 加入監聽
     */
    fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    )

    /**
     * Returned as a StateFlow, so a current WebSocketState always exists. A new collector receives
     * the latest state at once, and value can be read without suspending. Consecutive equal states
     * are conflated, so collectors see changes of state rather than every repeated report of the
     * same state.
     */
    fun getWebSocketState(): StateFlow<com.privovio.domain_additionalinformation.data.websocket.WebSocketState>

    /**
     * 移除監聽
     *
     * @param listener [AdditionalInformationWebSocketListener]
     */
    fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    )

    /**
     * 重置websocket連線
     */
    fun resetWebSocket()

    /**
     * 订阅单一目标的时间事件
     *
     * @param listener [TimeEventListener]
     * @param typeKClass 额外时间模型类型
     * @param target 需要订阅的目标
     *
     * @return 没有实际资料的标记成功
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> = subscribe(
        listener = listener,
        typeKClass = typeKClass,
        targets = listOf(target)
    )

    /**
     * 订阅多个目标的时间事件
     *
     * @param listener [TimeEventListener]
     * @param typeKClass 额外时间模型类型
     * @param targets 需要订阅的目标
     *
     * @return 没有实际资料的标记成功
     */
    suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    /**
     * 订阅时间事件
     *
     * @param listener [TimeEventListener]
     *
     * @return 没有实际资料的标记成功
     */
    suspend fun subscribe(listener: TimeEventListener): Result<Unit>

    /**
     * 关闭websocket指定目标的订阅
     *
     * @param listener [TimeEventListener]
     * @param typeKClass 额外时间模型类型
     * @param target 目标
     *
     * @return 没有实际资料的标记成功
     */
    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> = unsubscribe(
        listener = listener,
        typeKClass = typeKClass,
        targets = listOf(target)
    )

    /**
     * 关闭websocket指定目标的订阅
     *
     * @param listener [TimeEventListener]
     * @param typeKClass 额外时间模型类型
     * @param targets 目标
     *
     * @return 没有实际资料的标记成功
     */
    suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit>

    /**
     * 关闭websocket全部目标的订阅
     *
     * @param listener [TimeEventListener]
     *
     * @return 没有实际资料的标记成功
     */
    suspend fun unsubscribe(listener: TimeEventListener): Result<Unit>

    /**
     * 取得資料的時間參數目前狀態。
     *
     * @param typeKClass 資料類型
     * @param providerType 要取得哪個提供者的訂閱狀態
     * @param keyNamePath 設定項目名稱．可以用此函式取得支援的項目
     * @param value [keyNamePath]是字串的值
     *
     * @return [AdditionalInformationSubscribeState]
     */
    fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    ): AdditionalInformationSubscribeState

    /**
     * 找出专属target
     */
    fun findTarget(
        typeKClass: KClass<*>,
        information: AdditionalInformation
    ): String?
}
