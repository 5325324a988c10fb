/*
 * Builds a flow that emits a single FutureMarketState for the futures market. It first looks up
 * the valid trading window for commodity "TXF1". It then compares the current time against that
 * window. If the lookup fails, getOrThrow throws inside the flow, so the collector gets the
 * exception.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.validtime.FuturesCommodityValidTimeStockCommodity
import com.privovio.android_linenrufuture.view.indexandfuture.data.FutureMarketState
import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FutureMarketOpenUseCaseImpl(
    private val getCommodityValidTimeUseCase: GetCommodityValidTimeUseCase
) : FutureMarketOpenUseCase {

    override fun invoke(): Flow<FutureMarketState> = flow {
        val commodityType = FuturesCommodityValidTimeStockCommodity::class
        val time = getCommodityValidTimeUseCase.invoke(
            commodityType,
            "TXF1"
        ).getOrThrow()
        val now = Date().time
        //盤中有開先
        val marketState = if (time.openTime < now && now < time.closeTime) {
            FutureMarketState(
                time.openTime,
                time.closeTime,
                true
            )
        } else {
            FutureMarketState(
                time.openTime,
                time.closeTime,
                false
            )
        }
        emit(marketState)
    }
}
