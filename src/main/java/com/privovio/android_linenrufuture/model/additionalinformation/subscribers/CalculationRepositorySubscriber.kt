package com.privovio.android_linenrufuture.model.additionalinformation.subscribers

import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * T is the type delivered per update and in the initial list. C is the commodity info type. Every
 * callback receives a non-null value.
 */
interface CalculationRepositorySubscriber<T : AdditionalInformation, C : AdditionalInformation> {
    /**
     * 訂閱即時行情
     */
    fun onRealtimeCalculation(aCalculation: T)

    /**
     * 回傳初始行情資料
     */
    fun onInformedCalculation(aRealtimeCalculationList: List<T>)

    /**
     * 回傳對應的商品資訊
     */
    fun onInformedCommodity(aCommodityInfo: C)

    /**
     * 會收到所有訂閱上的錯誤事件
     */
    fun onException(exception: AdditionalInformationException)

    /**
     * Keep the name as spelled.
     */
    val subscribeCommKy: String
}
