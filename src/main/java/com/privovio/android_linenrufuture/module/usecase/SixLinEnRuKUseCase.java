package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public interface SixLinEnRuKUseCase {
   @NotNull
   Flow<List<LinEnRuSixMinuteKDTO>> getPackedSixDataFlow();

   /**
    * Unlike the other outputs this is a MutableStateFlow, so any holder can overwrite the list.
    */
   @NotNull
   MutableStateFlow<List<LinEnRuSixMinuteKDTO>> getAllSixDataFlow();

   @NotNull
   Flow<LinEnRuSixMinuteKDTO> getRealtimeSixDataFlow();

   @NotNull
   Flow<LinEnRuSixMinuteKDTO> getAccumulateSixDataFlow();

   @NotNull
   Flow<Long> getCountdownFlow();

   /**
    * Reports market open state as Booleans, not as the FutureMarketState used elsewhere.
    */
   @NotNull
   Flow<Boolean> checkIfFutureMarketOpen();

   void subscribe();

   void unsubscribe();
}
