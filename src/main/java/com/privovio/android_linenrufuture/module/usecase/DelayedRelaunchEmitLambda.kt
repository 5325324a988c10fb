/*
 * After suspending for delayTime milliseconds, wraps the given DTO with the current time, logs
 * that time and emits only the DTO on the use case's realtimeDataState.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import java.util.Date
import kotlinx.coroutines.delay

internal suspend fun TrialDecorateSixLinEnRuKUseCaseImpl.delayedRelaunchEmit(delayTime: Long,
                                                                            linEnRuSixMinuteKDTO: LinEnRuSixMinuteKDTO) {
    // Cancelling the calling coroutine during this wait ends the function with nothing logged or
    // emitted.
    delay(delayTime)
    val delayedSuccessEmitData = TrialDecorateSixLinEnRuKUseCaseImpl.DelayLinEnRuSixMinuteKDTO(
        relaunchTime = System.currentTimeMillis(),
        sixKDtoData = linEnRuSixMinuteKDTO)
    Logg.debugLog(
        "TrialSixLinEnRuKUseCase",
        "scope launch 即時資料 5秒 延遲發送 at ${Date(delayedSuccessEmitData.relaunchTime)}")
    realtimeDataState.emit(delayedSuccessEmitData.sixKDtoData)
}
