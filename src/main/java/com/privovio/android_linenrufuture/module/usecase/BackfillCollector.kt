/*
 * Turns each non-empty backfill batch from the upstream use case into the new baseline. The whole
 * batch replaces sixtyKDeque, and the last three items are logged. The items after position 100
 * are wrapped as indexed DTOs and emitted to outputAllDataFlow and packedSixtyKData. Once
 * outputAllDataFlow is non-empty, RealtimeCollector and AccumulateCollector start appending to it.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * 回補
 */
internal class BackfillCollector(
	private val implement: CombineSixtyLinEnRuKUseCaseImpl
) : FlowCollector<List<LinEnruSixtyMinuteK>> {

	override suspend fun emit(value: List<LinEnruSixtyMinuteK>) {
		if (value.isEmpty()) return
		// 回補後需清除暫存資料
		Logg.debugLog(
			"CombineSixtyLinEnRuKUseCase",
			"曉晴60分k 回補 ${value.size} last tick date ${Date(value.lastOrNull()?.timestamp ?: 0L)} "
		)

		// Clearing before addAll makes the deque hold exactly this batch; RealtimeCollector later
		// appends live items to it.
		implement.sixtyKDeque.clear()
		implement.sixtyKDeque.addAll(value)
		value.last().also {
			val date = Date(it.timestamp)
			val ma20 = it.ma20
			val ma100 = it.ma100
			Logg.debugLog("CombineSixtyLinEnRuKUseCase", buildString {
				append("曉晴60分k 回補 last tick date $date")
				append(" 20ma $ma20")
				append(" 100ma $ma100")
				append(" \n ")
				append(it)
			})
		}
		// Logs the earlier bars only when the list is long enough to hold them.
		value.getOrNull(value.size - 2)?.also {
			val date = Date(it.timestamp)
			val ma20 = it.ma20
			val ma100 = it.ma100
			Logg.debugLog("CombineSixtyLinEnRuKUseCase", buildString {
				append("曉晴60分k 回補 last tick date $date")
				append(" 20ma $ma20")
				append(" 100ma $ma100")
				append(" \n ")
				append(it)
			})
		}
		value.getOrNull(value.size - 3)?.also {
			val date = Date(it.timestamp)
			val ma20 = it.ma20
			val ma100 = it.ma100
			Logg.debugLog("CombineSixtyLinEnRuKUseCase", buildString {
				append("曉晴60分k 回補 last tick date $date")
				append(" 20ma $ma20")
				append(" 100ma $ma100")
				append(" \n ")
				append(it)
			})
		}
		// This drops positions 0 through 100 and renumbers from 0, so a 150-item batch yields 49
		// DTOs indexed 0 to 48. A batch of 101 or fewer items yields an empty list, which keeps
		// live and accumulation updates ignored.
		val backfillData = value
			.filterIndexed { index, _ ->
				index >= 101
			}.mapIndexed { index, data ->
				LinEnRuSixtyMinuteKDTO(index = index, data = data)
			}
		implement.outputAllDataFlow.emit(backfillData)
		implement.packedSixtyKData.emit(backfillData)
	}
}
