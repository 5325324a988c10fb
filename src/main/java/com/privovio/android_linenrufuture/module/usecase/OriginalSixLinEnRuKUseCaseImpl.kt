/*
 * Turns six-minute K bars from a source use case into DTOs and publishes them as a full list and
 * as single-bar updates. subscribe starts the source and launches three collectors: packed history
 * replaces the whole list, realtime bars append a finished bar, and accumulating bars replace a
 * trailing partial bar. allSixDataFlow holds the shared current list; the realtime and accumulate
 * collectors copy, change and re-emit it under the mutex, while the packed collector writes it
 * without locking. Packed and realtime updates restart the countdown from the newest bar's time,
 * and unsubscribe stops the source, the collectors and the countdown.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.AccumulateSixKData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import coroutine.CoroutineScopeFactory
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *
 * 提供六分K原始資料
 *
 */
class OriginalSixLinEnRuKUseCaseImpl(
    private val sixMinuteKUseCase: LinEnRuKUseCase<LinEnRuSixMinuteK>,
    private val countdownUseCase: CountdownMinuteKUseCase,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : SixLinEnRuKUseCase {

    /**
     * All collectors run here; unsubscribe cancels only the children, so the scope stays usable
     * for a later subscribe.
     */
    private val scope = CoroutineScopeFactory.create(dispatcher = computeDispatcher)

    /**
     * Serializes the copy-append-emit steps of the realtime and accumulate collectors so neither
     * overwrites the other's appended bar.
     */
    private val mutex = Mutex()

    /**
     * replay = 1 lets a collector that arrives late still get the most recent value; the same
     * holds for the next two flows.
     */
    override val packedSixDataFlow = MutableSharedFlow<List<LinEnRuSixMinuteKDTO>>(replay = 1)

    override val realtimeSixDataFlow = MutableSharedFlow<LinEnRuSixMinuteKDTO>(replay = 1)

    override val accumulateSixDataFlow = MutableSharedFlow<LinEnRuSixMinuteKDTO>(replay = 1)

    /**
     * Starts empty, and the realtime and accumulate collectors ignore input until a packed list
     * has filled it.
     */
    override val allSixDataFlow = MutableStateFlow<List<LinEnRuSixMinuteKDTO>>(listOf())

    override val countdownFlow: Flow<Long> = countdownUseCase.countdownFlow

    override fun checkIfFutureMarketOpen(): Flow<Boolean> {
        return countdownUseCase.futureMarketStateFlow().map { futureMarketState ->
            futureMarketState.isMarketOpen
        }
    }

    // 與上一根K棒相隔超過 11 小時視為當日第一根
    private fun isDailyFirst(kData: LinEnRuSixMinuteK, lastTimeStamp: Long): Boolean {
        // The threshold is 11 × 3,600,000 = 39,600,000 ms, so a 19-hour gap from 13:45 to 08:45
        // the next day gives true, while a 6-minute gap gives false.
        return kData.timestamp - lastTimeStamp > 11 * 1000 * 60 * 60
    }

    /**
     * Each call launches three more collectors, so calls should alternate with unsubscribe.
     */
    override fun subscribe() {
        sixMinuteKUseCase.subscribe()

        scope.launch {
            sixMinuteKUseCase.onPacked().collect { list ->
                if (list.isNullOrEmpty()) return@collect
                val count = list.size
                val lastDate = list.lastOrNull()?.timestamp ?: 0L
                logg("小安6分k_回補 $count last tick date ${Date(lastDate)}")

                // Holds the previous kept bar, which gives the first kept bar isFirstKBar = false.
                var lastK: LinEnRuSixMinuteK? = null
                // 只保留索引 231 之後的資料
                val dtoList = list.filterIndexed { index, _ -> index >= 231 }
                    .mapIndexed { index, tick ->
                        val isFirstKBar = lastK?.let { (tick.timestamp - it.timestamp) > 11 * 1000 * 60 * 60 } ?: false
                        // The index is the position in the kept list, so 300 source bars give 69
                        // DTOs indexed 0 to 68.
                        LinEnRuSixMinuteKDTO(
                            index = index,
                            kData = tick,
                            isFirstKBar = isFirstKBar
                        ).also {
                            // Assigned after the comparison, so each bar is compared with the bar
                            // just before it.
                            lastK = tick
                        }
                    }
                // Replaces the whole list and drops any realtime or accumulating bars appended
                // before.
                packedSixDataFlow.emit(dtoList)
                allSixDataFlow.emit(dtoList)

                // 更新倒數計時器
                val lastKData = dtoList.lastOrNull()?.kData ?: return@collect
                // With 231 or fewer source bars the emitted list is empty, this line returns
                // first, and later realtime and accumulate input is ignored.
                countdownUseCase.startCountdown(lastKData.timeStamp)
            }
        }

        scope.launch {
            sixMinuteKUseCase.onRealtime()
                .filterNotNull()
                .collect { tick ->
                    mutex.withLock {
                    // Works on a copy, so lists already emitted are not changed afterwards.
                    val mutableAllSix = allSixDataFlow.value.toMutableList()
                    if (mutableAllSix.isNotEmpty()) {
                        logg("小安6分K_即時 ${Date(tick.timestamp)}")
                        // 如果最新 6K 是累計資料, 要先判斷是否移除
                        mutableAllSix.lastOrNull()?.let { lastDTO ->
                            if (lastDTO.kData is AccumulateSixKData) {
                                logg("小安6分K_即時 最後一根是 累計資料清除")
                                // Removed first, so the new bar is compared with and indexed after
                                // the last finished bar.
                                mutableAllSix.remove(lastDTO)
                            }
                        }

                        // 如果即時得到的6k資料時間太舊, 則不更新資料
                        val lastIndex = mutableAllSix.last()
                        val newTimeStamp = tick.timestamp
                        if (newTimeStamp <= lastIndex.kData.timeStamp) {
                            // Returning leaves the lock and emits nothing, so the accumulating bar
                            // removed only from the local copy stays in allSixDataFlow.
                            return@collect
                        }

                        // For example, a last kData index of 68 gives the new bar index 69.
                        val index = lastIndex.kData.index + 1
                        logg("小安6分K_即時 最後一筆分K index = ${mutableAllSix.last().kData.index} 時間為 ${Date(mutableAllSix.last().kData.timeStamp)}")

                        val tickDTO = LinEnRuSixMinuteKDTO(
                            index = index,
                            kData = tick,
                            isFirstKBar = isDailyFirst(tick, lastIndex.kData.timeStamp)
                        )
                        logg("小安6分K_即時 $tickDTO")
                        mutableAllSix.add(tickDTO)
                        // The single bar is emitted before the updated full list.
                        realtimeSixDataFlow.emit(tickDTO)
                        allSixDataFlow.emit(mutableAllSix)
                        // 更新倒數計時器
                        countdownUseCase.startCountdown(tickDTO.kData.timeStamp)
                    }
                    }
                }
        }

        scope.launch {
            sixMinuteKUseCase.onAccumulateFutureCalculation()
                .filterNotNull().collect {
                    mutex.withLock {
                    val mutableAllSix = allSixDataFlow.value.toMutableList()
                    if (mutableAllSix.isNotEmpty()) {
                        logg("小安6分k_區間即時 $it")
                        if (mutableAllSix.lastOrNull() == null) return@collect

                        // 如果最新 6K 是累計資料, 要先移除
                        mutableAllSix.lastOrNull()?.let { lastDTO ->
                            if (lastDTO.kData is AccumulateSixKData) {
                                mutableAllSix.removeLast()
                            }
                        }

                        val lastIndex = mutableAllSix.last()
                        val index = lastIndex.kData.index + 1
                        // The previous bar's bullHorn, bearHand, box lines, strongLine and
                        // reverseLine are carried over, and dealTimeInMillis decides whether this
                        // bar starts a new day.
                        val accumulateDTO = LinEnRuSixMinuteKDTO(
                            index = index,
                            kData = it,
                            bullHorn = lastIndex.kData.bullHorn,
                            bearHand = lastIndex.kData.bearHand,
                            boxBullLine = lastIndex.kData.boxBullLine,
                            boxBearLine = lastIndex.kData.boxBearLine,
                            strongLine = lastIndex.kData.strongLine,
                            reverseLine = lastIndex.kData.reverseLine,
                            isFirstKBar = (it.dealTimeInMillis - lastIndex.kData.timeStamp) > 11 * 1000 * 60 * 60
                        )
                        // Unlike the realtime path, this path does not restart the countdown.
                        accumulateSixDataFlow.emit(accumulateDTO)

                        mutableAllSix.add(accumulateDTO)
                        allSixDataFlow.emit(mutableAllSix)
                    }
                    }
                }
        }
    }

    override fun unsubscribe() {
        sixMinuteKUseCase.unsubscribe()
        // The collectors launched in subscribe stop here; subscribe launches them again.
        scope.coroutineContext.cancelChildren()
        // Launched after cancelChildren, so this new child is not cancelled by that call.
        scope.async {
            countdownUseCase.stopCountdown()
        }
    }

    companion object {
        // 不輸出任何日誌
        private fun logg(message: String) {
        }
    }
}
