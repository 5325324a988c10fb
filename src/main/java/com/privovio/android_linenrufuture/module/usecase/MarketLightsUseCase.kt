package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData
import kotlinx.coroutines.flow.Flow

/**
 * Errors come as AdditionalInformationException items on exception, a flow kept separate from
 * the data flows.
 */
interface MarketLightsUseCase {
    fun getMarketTemperatureFlow(): Flow<LinEnruMarket>

    fun getLightsFlow(): Flow<LinEnruMarketSignViewData>

    fun getException(): Flow<AdditionalInformationException>

    fun subscribe()

    fun unsubscribe()
}
