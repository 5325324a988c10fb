package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuDayKDTO;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Every output is a StateFlow, so a new collector gets the latest value at once. subscribe and
 * unsubscribe bracket updates.
 */
public interface CombineDayLinEnRuKUseCase {
   @NotNull
   StateFlow<LinEnRuDayKDTO> getAccumulateDayKData();

   @NotNull
   StateFlow<List<LinEnRuDayKDTO>> getAllDayKData();

   @NotNull
   StateFlow<List<LinEnRuDayKDTO>> getPackedDayKData();

   @NotNull
   StateFlow<LinEnRuDayKDTO> getRealtimeDayKData();

   void subscribe();

   void unsubscribe();
}
