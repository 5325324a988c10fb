package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Sixty-minute counterpart of the day K use case. getOutputAllDataFlow takes the place of
 * getAllDayKData, and all outputs are StateFlows.
 */
public interface CombineSixtyLinEnRuKUseCase {
   @NotNull
   StateFlow<LinEnRuSixtyMinuteKDTO> getAccumulateSixtyKData();

   @NotNull
   StateFlow<List<LinEnRuSixtyMinuteKDTO>> getOutputAllDataFlow();

   @NotNull
   StateFlow<List<LinEnRuSixtyMinuteKDTO>> getPackedSixtyKData();

   @NotNull
   StateFlow<LinEnRuSixtyMinuteKDTO> getRealtimeSixtyKData();

   void subscribe();

   void unsubscribe();
}
