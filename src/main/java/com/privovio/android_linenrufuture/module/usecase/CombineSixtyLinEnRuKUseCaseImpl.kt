/*
 * Merges three upstream streams of one LinEnRuKUseCase into one ordered list of indexed DTOs,
 * exposed as outputAllDataFlow: backfill batches, live items and accumulation targets. Side flows
 * hold the latest backfill, live and accumulation entries. subscribe starts the upstream and
 * launches one collector coroutine per stream, and the three collectors share this instance's
 * state flows, sixtyKDeque and outputMutex. Backfill has to arrive first, since the other two
 * collectors drop input while outputAllDataFlow is empty. unsubscribe stops the upstream and
 * cancels the tracked collector jobs.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import coroutine.CoroutineScopeFactory
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * 合併分鐘K 回補跟即時
 */
class CombineSixtyLinEnRuKUseCaseImpl(
	private val sixtyMinuteKUseCase: LinEnRuKUseCase<LinEnruSixtyMinuteK>,
	computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : CombineSixtyLinEnRuKUseCase {

	/**
	 * All three collectors run in this scope on computeDispatcher, which is Dispatchers.Default
	 * unless a dispatcher is passed in.
	 */
	private val scope = CoroutineScopeFactory.create(computeDispatcher)

	/**
	 * Collectors launched in subscribe, cancelled in unsubscribe.
	 */
	private val collectorJobs = ConcurrentLinkedDeque<Job>()

	private val outputAllDataState =
		MutableStateFlow<List<LinEnRuSixtyMinuteKDTO>>(emptyList())

	/**
	 * 回補資料
	 */
	private val packedSixtyKDataState =
		MutableStateFlow<List<LinEnRuSixtyMinuteKDTO>>(emptyList())

	/**
	 * 即時資料
	 */
	private val realtimeSixtyKDataState =
		MutableStateFlow<LinEnRuSixtyMinuteKDTO?>(null)

	/**
	 * 區間累積燈
	 */
	private val accumulateSixtyKDataState =
		MutableStateFlow<LinEnRuSixtyMinuteKDTO?>(null)

	/**
	 * Holds raw items. Each backfill replaces its contents and each live item is appended;
	 * accumulation values never enter it.
	 */
	val sixtyKDeque = ConcurrentLinkedDeque<LinEnruSixtyMinuteK>()

	/**
	 * Held by RealtimeCollector and AccumulateCollector while each copies and rewrites the output.
	 */
	internal val outputMutex = Mutex()

	/**
	 * 輸出所有資料流
	 */
	override val outputAllDataFlow: MutableStateFlow<List<LinEnRuSixtyMinuteKDTO>>
		get() = outputAllDataState

	/**
	 * 回補資料
	 */
	override val packedSixtyKData: MutableStateFlow<List<LinEnRuSixtyMinuteKDTO>>
		get() = packedSixtyKDataState

	/**
	 * 即時資料
	 */
	override val realtimeSixtyKData: MutableStateFlow<LinEnRuSixtyMinuteKDTO?>
		get() = realtimeSixtyKDataState

	/**
	 * 區間累積燈
	 */
	override val accumulateSixtyKData: MutableStateFlow<LinEnRuSixtyMinuteKDTO?>
		get() = accumulateSixtyKDataState

	/**
	 * The upstream subscribe is called before the collectors are launched, and each launched job
	 * is tracked for unsubscribe.
	 */
	override fun subscribe() {
		sixtyMinuteKUseCase.subscribe()
		collectorJobs += scope.launch {
			sixtyMinuteKUseCase
				.onPacked()
				.filterNotNull()
				.collect(BackfillCollector(this@CombineSixtyLinEnRuKUseCaseImpl))
		}
		collectorJobs += scope.launch {
			sixtyMinuteKUseCase
				.onRealtime()
				.filterNotNull()
				.collect(
					RealtimeCollector(this@CombineSixtyLinEnRuKUseCaseImpl)
				)
		}
		collectorJobs += scope.launch {
			sixtyMinuteKUseCase
				.onAccumulateFutureCalculation()
				.filterNotNull()
				.collect(
					AccumulateCollector(this@CombineSixtyLinEnRuKUseCaseImpl)
				)
		}
	}

	/**
	 * Unsubscribes the upstream and cancels the coroutines launched in subscribe.
	 */
	override fun unsubscribe() {
		sixtyMinuteKUseCase.unsubscribe()
		// Cancelling leaves every state flow holding its last value; outputAllDataFlow is not
		// reset here.
		collectorJobs.forEach { it.cancel() }
		collectorJobs.clear()
	}
}
