/*
 * Lists, in the @Helper annotation, the thirteen information classes of this module: K-line, tick,
 * valid-time, calculation, commodity, lights and market types. It also holds the constants that go
 * with them. The class is abstract and adds no members, so a concrete subclass of
 * AdditionalInformationConfigHelper must supply any behavior.
 */
package com.privovio.android_linenrufuture.model.additionalinformation

import com.privovio.android_linenrufuture.model.additionalinformation.data.CommodityValidTimeStockCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.data.FutureCommodityCandlestickTick
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCalculation
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruLights
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.FuturesCommodityValidTimeStockCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.IndexCommodityValidTimeStockCommodity
import com.privovio.common_additionalinformation.Helper
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper

/**
 * 輔助資訊設定
 */
@Helper(
    informationClasses = [
        LinEnRuSixMinuteK::class,
        LinEnruSixtyMinuteK::class,
        LinEnRuDayK::class,
        FutureCommodityCandlestickTick::class,
        IndexCommodityValidTimeStockCommodity::class,
        FuturesCommodityValidTimeStockCommodity::class,
        CommodityValidTimeStockCommodity::class,
        FuturesCalculationTarget::class,
        FuturesCommodity::class,
        LinEnruLights::class,
        LinEnruMarket::class,
        IndexCommodity::class,
        IndexCalculation::class
    ]
)
/**
 * The annotation above and the companion constants are all this class holds. It has no state or
 * methods of its own.
 */
abstract class EnRuFutureConfigHelper : AdditionalInformationConfigHelper() {

    /**
     * These are const vals, so callers inline their values at compile time, and a change takes
     * effect only where callers are recompiled. TSE_REVISE_MINUTE is in minutes, while
     * RETRY_DELAY_MILLISECONDS is in milliseconds (30000 ms is 30 seconds), so code that combines
     * them must convert units.
     */
    companion object {

        /**
         * 台股修正時間(分)
         */
        const val TSE_REVISE_MINUTE = 520L

        /**
         * 重試次數
         */
        const val RETRY_COUNT = 3

        /**
         * 重試間隔(ms)
         */
        const val RETRY_DELAY_MILLISECONDS = 30000L
    }
}
