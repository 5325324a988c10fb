/*
 * Keeps one interval-accumulation entry at the tail of the shared output list in
 * CombineSixtyLinEnRuKUseCaseImpl. It ignores values until a backfill has filled
 * outputAllDataFlow. Then, under outputMutex, it rebuilds a copy of the list and publishes the new
 * entry to accumulateSixtyKData before the updated list.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.AccumulateSixtyKData
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * 區間累積
 */
internal class AccumulateCollector(
	private val implement: CombineSixtyLinEnRuKUseCaseImpl
) : FlowCollector<AccumulateFuturesCalculationTarget> {

	override suspend fun emit(value: AccumulateFuturesCalculationTarget) {
		// 回補過後才能接收即時
		if (implement.outputAllDataFlow.value.isEmpty()) return
		Logg.debugLog("CombineSixtyLinEnRuKUseCase", "曉晴60分k 區間即時")
		implement.outputMutex.withLock {
		// 清除掉上一個 AccumulateSixtyKData
		val copy = implement
			.outputAllDataFlow
			.value.toMutableList()
		val lastSixtyK = copy.lastOrNull() ?: return
		val lastKData = lastSixtyK.kData ?: return
		if (lastKData is AccumulateSixtyKData) {
			copy.removeLast()
		}
		// 計算 index
		val index = copy.last().kData!!.index + 1
		// For example, a tail of indices 9 and then an accumulation entry 10 loses the 10, and the
		// new entry again gets 10, so repeated updates reuse one slot.
		val accumulateData = LinEnRuSixtyMinuteKDTO(
			index = index,
			data = value
		)
		implement.accumulateSixtyKData.emit(accumulateData)
		copy.add(accumulateData)
		implement.outputAllDataFlow.emit(copy)
		}
	}
}
