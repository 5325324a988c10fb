/*
 * Merges three streams from a day-candle source into one list of day candles, published through
 * state flows. A packed history load replaces the whole list, dropping its first 101 candles and
 * numbering the rest from 0. Realtime candles and accumulate targets are then appended after the
 * last entry, each first removing a trailing entry whose kData is AccumulateDayKData. subscribe
 * starts the source and three collectors; unsubscribe stops the source and cancels them. Only the
 * realtime and accumulate collectors take the mutex.
 */
package com.privovio.android_linenrufuture.module.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.view.indexandfuture.data.AccumulateDayKData
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuDayKDTO
import java.util.Date
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@StabilityInferred(parameters = 0)
class CombineDayLinEnRuKUseCaseImpl(
    private val dayKUseCase: LinEnRuKUseCase<LinEnRuDayK>,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : CombineDayLinEnRuKUseCase {

    /**
     * SupervisorJob keeps a failing collector from cancelling the other two.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)

    override val allDayKData: MutableStateFlow<List<LinEnRuDayKDTO>> = MutableStateFlow(emptyList())

    /**
     * Serializes the read-copy-emit of allDayKData in the realtime and accumulate collectors, so
     * concurrent appends on the dispatcher cannot overwrite each other.
     */
    private val allDayKDataMutex = Mutex()

    override val packedDayKData: MutableStateFlow<List<LinEnRuDayKDTO>> = MutableStateFlow(emptyList())

    override val realtimeDayKData: MutableStateFlow<LinEnRuDayKDTO?> = MutableStateFlow(null)

    override val accumulateDayKData: MutableStateFlow<LinEnRuDayKDTO?> = MutableStateFlow(null)

    override fun subscribe() {
        dayKUseCase.subscribe()
        scope.launch {
            dayKUseCase
                .onPacked()
                .filterNotNull()
                .collect(collector = PackedDayKCollector())
        }

        scope.launch {
            dayKUseCase
                .onRealtime()
                .filterNotNull()
                .collect(collector = RealtimeDayKCollector())
        }
        scope.launch {
            dayKUseCase
                .onAccumulateFutureCalculation()
                .filterNotNull()
                .collect(collector = AccumulateDayKCollector())
        }
    }

    override fun unsubscribe() {
        dayKUseCase.unsubscribe()
        // Cancels only the child collectors and not the scope itself, so a later subscribe can
        // launch new ones.
        scope.coroutineContext.cancelChildren()
    }

    companion object {
        // Logging output is disabled; the message is still built by the callers.
        private fun logg(message: String) {
        }
    }

    /**
     * Raw candles: a packed load replaces the contents and each realtime candle is appended;
     * accumulate targets are not stored here.
     */
    private val dayKHistory: ConcurrentLinkedDeque<LinEnRuDayK> = ConcurrentLinkedDeque()

    private inner class PackedDayKCollector : FlowCollector<List<LinEnRuDayK>> {
        override suspend fun emit(value: List<LinEnRuDayK>) {
            // An empty packet leaves the current list and history untouched.
            if (value.isEmpty()) return
            logg("小華日k 回補 " + value.size + " last tick date " + Date(value.lastOrNull()?.timestamp ?: 0L))
            dayKHistory.clear()
            dayKHistory.addAll(value)
            val newPacketList = value
                .drop(101)
                .mapIndexed { index, k ->
                    LinEnRuDayKDTO(
                        index = index,
                        data = k
                    )
                }
            allDayKData.emit(
                value = newPacketList
            )
            packedDayKData.emit(
                value = newPacketList
            )
        }
    }

    private inner class RealtimeDayKCollector : FlowCollector<LinEnRuDayK> {
        override suspend fun emit(value: LinEnRuDayK) {
            logg("小華日k 即時 " + Date(value.timestamp))
            allDayKDataMutex.withLock {
            val currentKData = allDayKData.value
            // Returning inside withLock leaves emit, and the mutex is released on the way out.
            if (currentKData.isEmpty()) return
            val copyData = currentKData.toMutableList()
            val accumulateKData = copyData.lastOrNull() ?: return
            if (accumulateKData.kData is AccumulateDayKData) {
                // A trailing accumulate entry is provisional, so the realtime candle takes its
                // place rather than following it.
                copyData.removeLast()
            }
            dayKHistory.add(value)
            val newKData = LinEnRuDayKDTO(
                index = copyData.last().kData.index + 1,
                data = value
            )
            copyData.add(newKData)

            allDayKData.emit(
                value = copyData
            )
            // Observers of realtimeDayKData receive only the newly appended entry, not the full
            // list.
            realtimeDayKData.emit(
                value = newKData
            )
            }
        }
    }

    private inner class AccumulateDayKCollector : FlowCollector<AccumulateFuturesCalculationTarget> {
        override suspend fun emit(value: AccumulateFuturesCalculationTarget) {
            logg("小華日k 區間即時 $value")
            allDayKDataMutex.withLock {
            val currentKData = allDayKData.value
            if (currentKData.isEmpty()) return
            val copyData = currentKData.toMutableList()
            val lastKData = copyData.lastOrNull() ?: return
            // Repeated accumulate targets replace one another, so the list holds at most one
            // trailing accumulate entry.
            if (lastKData.kData is AccumulateDayKData) {
                copyData.removeLast()
            }
            val newKData = LinEnRuDayKDTO(
                index = copyData.last().kData.index + 1,
                data = value
            )
            copyData.add(newKData)
            allDayKData.emit(
                value = copyData
            )
            accumulateDayKData.emit(
                value = newKData
            )
            }
        }
    }
}
