package com.privovio.android_linenrufuture.model.additionalinformation.subscribers;

import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * T is the type delivered per update and in the initial list. C is the commodity info type. Every
 * callback receives a non-null value.
 */
public interface CalculationRepositorySubscriber<T extends AdditionalInformation, C extends AdditionalInformation> {
    /**
     * 訂閱即時行情
     *
     * @param aCalculation
     */
    void onRealtimeCalculation(@NotNull T aCalculation);

    /**
     * 回傳初始行情資料
     *
     * @param aRealtimeCalculationList
     */
    void onInformedCalculation(@NotNull List<? extends T> aRealtimeCalculationList);

    /**
     * 回傳對應的商品資訊
     *
     * @param aCommodityInfo
     */
    void onInformedCommodity(@NotNull C aCommodityInfo);

    /**
     * 會收到所有訂閱上的錯誤事件
     *
     * @param exception
     */
    void onException(@NotNull AdditionalInformationException exception);

    /**
     * The value must be non-null. Keep the name as spelled.
     */
    @NotNull
    String getSubscribeCommKy();
}
