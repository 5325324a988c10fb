package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket;
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException;
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Errors come as AdditionalInformationException items on getException, a flow kept separate from
 * the data flows.
 */
public interface MarketLightsUseCase {
   @NotNull
   Flow<LinEnruMarket> getMarketTemperatureFlow();

   @NotNull
   Flow<LinEnruMarketSignViewData> getLightsFlow();

   @NotNull
   Flow<AdditionalInformationException> getException();

   void subscribe();

   void unsubscribe();
}
