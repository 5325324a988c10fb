/*
 * Appends each live item to the shared output once a backfill has filled it. Under outputMutex it
 * copies outputAllDataFlow, removes a trailing accumulation entry, records the raw item in
 * sixtyKDeque and adds a DTO numbered one past the new tail. The list is published before
 * realtimeSixtyKData, and the dropped accumulation entry reappears only when AccumulateCollector
 * next emits.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.AccumulateSixtyKData
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * 即時
 */
internal class RealtimeCollector(
	private val implement: CombineSixtyLinEnRuKUseCaseImpl
) : FlowCollector<LinEnruSixtyMinuteK> {

	override suspend fun emit(value: LinEnruSixtyMinuteK) {
		// 回補過後才能接收即時
		val realTimeAfterPacked = implement
			.outputAllDataFlow
			.value
		if (realTimeAfterPacked.isEmpty()) return

		Logg.debugLog("CombineSixtyLinEnRuKUseCase", "曉晴60分k 即時")
		implement.outputMutex.withLock {
		// 清除掉上一個 AccumulateSixtyKData
		val copy = implement
			.outputAllDataFlow
			.value.toMutableList()
		// An empty copy or a tail without kData returns without touching sixtyKDeque; withLock
		// still releases the mutex.
		val lastSixtyK = copy.lastOrNull() ?: return
		val lastKData = lastSixtyK.kData ?: return
		if (lastKData is AccumulateSixtyKData) {
			copy.removeLast()
		}
		implement.sixtyKDeque.add(value)
		// 計算 index
		val index = copy.last().kData!!.index + 1
		val realtimeData = LinEnRuSixtyMinuteKDTO(
			index = index,
			data = value
		)
		copy.add(realtimeData)
		implement.outputAllDataFlow.emit(copy)
		implement.realtimeSixtyKData.emit(realtimeData)
		}
	}
}
