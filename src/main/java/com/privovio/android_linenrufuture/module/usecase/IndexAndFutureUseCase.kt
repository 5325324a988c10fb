package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.entity.FutureCommodityData
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import kotlinx.coroutines.flow.Flow

/**
 * The commodity flow is returned directly, but both price flows are obtained by suspending.
 * subscribe and unsubscribe bracket the live feed.
 */
interface IndexAndFutureUseCase {
    fun getFutureCommodityFlow(): Flow<FutureCommodityData>

    suspend fun getFuturePriceFlow(): Flow<RealtimeFuturePrice>

    suspend fun getIndexPriceFlow(): Flow<RealtimeIndexPrice>

    fun subscribe()

    fun unsubscribe()
}
