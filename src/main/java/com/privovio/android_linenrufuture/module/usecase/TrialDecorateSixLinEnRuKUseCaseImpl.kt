/*
 * Wraps another SixLinEnRuKUseCase and gates its K-line flows on isProOrTrialFlow. Pro or trial
 * users get the wrapped data unchanged. Free users get a null accumulate value, a packed list
 * without its last bar, and a countdown of -1. Their realtime data comes from a local state that
 * is filled only after a delay. subscribe() must be called to start feeding that delayed realtime
 * state.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO

import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat

/**
 * 依使用者是否為付費版或試用中，決定直接提供原始資料或延遲提供
 */
class TrialDecorateSixLinEnRuKUseCaseImpl(
    private val originalSixLinEnRuKUseCase: SixLinEnRuKUseCase,
    private val trailAndUserAuthUseCase: TrialAndUserAuthUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
): SixLinEnRuKUseCase {

    /**
     * SupervisorJob keeps one failing delayed push from cancelling the other pending ones launched
     * here.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + computeDispatcher)

    private val isProOrTrialFlow: Flow<Boolean> = trailAndUserAuthUseCase.flowUserIsProOrTrial
    private val trialLastingSecond: Long = trailAndUserAuthUseCase.trialLastingSecondConfig

    /**
     * combine emits again whenever either the permission or the accumulated data changes, so a
     * permission change also re-gates the last known value.
     */
    override val accumulateSixDataFlow: Flow<LinEnRuSixMinuteKDTO?> = isProOrTrialFlow.combine(
        originalSixLinEnRuKUseCase.accumulateSixDataFlow
    ) { hasPermission, accumulateData ->
        when (hasPermission) {
            true -> {
                Logg.debugLog("TrialSixLinEnRuKUseCase", "累積資料 試用中或是付費版")
                accumulateData
            }
            // Free users see null instead of the accumulated bar.
            false -> {
                Logg.debugLog("TrialSixLinEnRuKUseCase", "累積資料 免費仔")
                null
            }
        }
    }

    /**
     * Not gated: it exposes the wrapped use case's own MutableStateFlow, so writes through
     * allSixDataFlow reach the original.
     */
    private val allDataState: MutableStateFlow<List<LinEnRuSixMinuteKDTO>> =
        originalSixLinEnRuKUseCase.allSixDataFlow
    override val allSixDataFlow: MutableStateFlow<List<LinEnRuSixMinuteKDTO>>
        get() = allDataState

    /**
     * For free users, each packed list emission also schedules its last bar to be pushed into
     * realtimeDataState later.
     */
    private val packedDataFlow: Flow<List<LinEnRuSixMinuteKDTO>> =
        isProOrTrialFlow.combine(originalSixLinEnRuKUseCase.packedSixDataFlow) { isProOrTrial, six ->
            when(isProOrTrial) {
                true -> {
                    Logg.debugLog("TrialSixLinEnRuKUseCase", "回補資料 試用中或是付費版")
                    six
                }
                false -> {
                    Logg.debugLog("TrialSixLinEnRuKUseCase", "回補資料 免費仔")
                    filterAndRelaunchPackedData(six)
                }
            }
        }
    override val packedSixDataFlow: Flow<List<LinEnRuSixMinuteKDTO>>
        get() = packedDataFlow

    /**
     * Written only by the delayed coroutines in filterAndRelaunchPackedData and subscribe; it
     * starts as null.
     */
    private val realtimeDataState: MutableStateFlow<LinEnRuSixMinuteKDTO?> = MutableStateFlow(null)
    /**
     * Free users read realtimeDataState instead of the original realtime flow, so they see each
     * bar only after its delay.
     */
    private val realtimeDataFlow: Flow<LinEnRuSixMinuteKDTO?> =
        isProOrTrialFlow.flatMapConcat { hasPermission ->
            when (hasPermission) {
                true -> {
                    Logg.debugLog("TrialSixLinEnRuKUseCase", "即時資料 試用中或是付費版")
                    originalSixLinEnRuKUseCase.realtimeSixDataFlow
                }
                false -> {
                    Logg.debugLog("TrialSixLinEnRuKUseCase", "即時資料 免費仔")
                    realtimeDataState
                }
            }
        }
    override val realtimeSixDataFlow: Flow<LinEnRuSixMinuteKDTO?>
        get() = realtimeDataFlow

    /**
     * 免費用戶的回補資料：最後一筆延遲到重新推送時間後才送出
     */
    private suspend fun filterAndRelaunchPackedData(
        six: List<LinEnRuSixMinuteKDTO>
    ): List<LinEnRuSixMinuteKDTO> = withContext(computeDispatcher) {
        // An empty list has nothing to hold back, so it is returned as is and nothing is
        // scheduled.
        val lastData = six.lastOrNull() ?: return@withContext six
        val delayData = DelayLinEnRuSixMinuteKDTO(
            relaunchTime = Date().time + trialLastingSecond,
            sixKDtoData = lastData
        )
        // delay waits relaunchTime minus now, for example now = 1000 and trialLastingSecond = 5000
        // give relaunchTime 6000 and a wait of about 5000; a non-positive wait returns at once.
        scope.launch {
            delay(delayData.relaunchTime - Date().time)
            realtimeDataState.value = delayData.sixKDtoData
        }
        // Returns the list without the bar that was scheduled for later.
        six.dropLast(1)
    }

    override fun checkIfFutureMarketOpen(): Flow<Boolean> {
        return originalSixLinEnRuKUseCase.checkIfFutureMarketOpen()
    }

    /**
     * Pairs a bar with the epoch-millisecond time at which it may be pushed.
     */
    data class DelayLinEnRuSixMinuteKDTO(
        val relaunchTime: Long,
        val sixKDtoData: LinEnRuSixMinuteKDTO
    )

    /**
     * Forwards to the wrapped use case first, then starts collecting its realtime data for the
     * delayed copy.
     */
    override fun subscribe() {
        originalSixLinEnRuKUseCase.subscribe()

        /**
         * Runs no matter what the permission is, so realtimeDataState keeps filling. Each non-null
         * bar gets its own child coroutine, so several delays can be pending at once.
         */
        scope.launch {
            originalSixLinEnRuKUseCase.realtimeSixDataFlow.filterNotNull().collect { kdToData ->
                val relaunchTime = Date().time + trialLastingSecond
                // 免費用戶的即時資料延遲到重新推送時間後才送出
                scope.launch {
                    delay(relaunchTime - Date().time)
                    realtimeDataState.value = kdToData
                }
            }
        }
    }

    /**
     * Only forwards the call. Coroutines already launched in scope keep running.
     */
    override fun unsubscribe() {
        originalSixLinEnRuKUseCase.unsubscribe()
    }



    override val countdownFlow: Flow<Long> = isProOrTrialFlow.flatMapConcat { isProOrTrial ->
        when(isProOrTrial) {
            true -> {
                originalSixLinEnRuKUseCase.countdownFlow
            }
            false -> {
                // A StateFlow holding -1 that never changes, in place of the real countdown.
                MutableStateFlow(-1L)
            }
        }
    }

    companion object
}
