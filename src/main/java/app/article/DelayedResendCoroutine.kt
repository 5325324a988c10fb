/*
 * Waits 5000 ms, then emits one packed item into impl.realtimeDataState. The wrapper built in
 * between only supplies relaunchTime for the log, and the emitted value is the unchanged input.
 */
package app.article

import com.privovio.android_linenrufuture.module.usecase.TrialDecorateSixLinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import java.util.Date
import kotlinx.coroutines.delay

// 延遲 5 秒後發送到實時資料狀態中
internal suspend fun DelayedResendCoroutine(
    linEnRuSixMinuteKDTO: LinEnRuSixMinuteKDTO,
    impl: TrialDecorateSixLinEnRuKUseCaseImpl
) {
    val date2 = linEnRuSixMinuteKDTO.kData.timeStamp
    Logg.debugLog(
        "TrialSixLinEnRuKUseCase",
        "scope launch  回補接收 資料時間 ${Date(date2)}"
    )
    delay(5000L)
    val delayLinEnRuSixMinuteKDTO =
        TrialDecorateSixLinEnRuKUseCaseImpl.DelayLinEnRuSixMinuteKDTO(
            relaunchTime = linEnRuSixMinuteKDTO.kData.timeStamp + impl.trialLastingSecond,
            sixKDtoData = linEnRuSixMinuteKDTO
        )
    Logg.debugLog(
        "TrialSixLinEnRuKUseCase",
        "scope launch 回補 5秒 延遲發送 at ${Date(delayLinEnRuSixMinuteKDTO.relaunchTime)}"
    )
    impl.realtimeDataState.emit(delayLinEnRuSixMinuteKDTO.sixKDtoData)
}
