/*
 * Turns two repository subscriptions, one for index calculations and one for futures, into
 * replaying shared flows that callers collect as entity objects. subscribe registers two anonymous
 * subscriber objects with the repositories. Their callbacks launch coroutines on one shared scope
 * that emit into MutableSharedFlows with replay 1, so a collector that starts late still gets the
 * newest value. The public getters map those flows into FutureCommodityData, RealtimeFuturePrice
 * and RealtimeIndexPrice. unsubscribe removes both subscribers.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCalculation
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.model.entity.FutureCommodityData
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepository
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepository
import com.privovio.android_linenrufuture.utils.Logg
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class IndexAndFutureUseCaseImpl(
    private val indexRepository: IndexCalculationRepository,
    private val futureRepository: FuturesCalculationRepository,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : IndexAndFutureUseCase {
    companion object {
        private const val TAG = "IndexAndFutureUseCase"
    }

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
     * scope. Every repository call and flow emission in this class runs here, on
     * computeDispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)

    /**
     * Replay of 1 means each new collector first receives the most recent calculation. While there
     * are no collectors, each emit just replaces the replayed value.
     */
    private val indexCalculationFlow = MutableSharedFlow<IndexCalculation>(replay = 1)
    private val futuresCalculationFlow = MutableSharedFlow<FuturesCalculationTarget>(replay = 1)

    private val futureCommodityFlow = MutableSharedFlow<FuturesCommodity>(replay = 1)
    /**
     * map is applied separately for each collector, so the debug log runs once per collector for
     * every commodity value.
     */
    override fun getFutureCommodityFlow() : Flow<FutureCommodityData> {
        return futureCommodityFlow.map {
            Logg.debugLog(TAG, "期貨資料 $it")
            FutureCommodityData(
                commKey = it.commKey,
                tradeDate = it.tradeDate,
                commodityName = it.commodityName,
                openTime = it.openTime,
                closeTime = it.closeTime,
            )
        }
    }
    /**
     * Only four fields are carried over: dealPrice becomes closePrice, changeRate becomes
     * changeRatio, change becomes changePrice, and dealTimeInMillis becomes latestUpdateTime.
     */
    override suspend fun getFuturePriceFlow() : Flow<RealtimeFuturePrice> {
        return futuresCalculationFlow.map {
            RealtimeFuturePrice(
                closePrice = it.dealPrice,
                changeRatio = it.changeRate,
                changePrice = it.change,
                latestUpdateTime = it.dealTimeInMillis,
            )
        }
    }
    /**
     * Only closePrice, taken from strikePrice, and changePrice are set from the index calculation.
     */
    override suspend fun getIndexPriceFlow()  : Flow<RealtimeIndexPrice> {
        return indexCalculationFlow.map {
            RealtimeIndexPrice(
                closePrice = it.strikePrice,
                changePrice = it.change
            )
        }
    }
    /**
     * The two registrations are separate coroutines, so they can run in either order. An exception
     * in one does not stop the other.
     */
    override fun subscribe() {
        scope.launch {
            indexRepository.subscribeIndex(indexSubscriber)
        }
        scope.launch {
            futureRepository.subscribeFuture(futureSubscriber)
        }
    }

    /**
     * Both removals run in a single coroutine, index first. If the index removal throws, the
     * futures removal is not reached.
     */
    override fun unsubscribe() {
        scope.launch {
            indexRepository.unSubscribe(indexSubscriber)
            futureRepository.unSubscribe(futureSubscriber)
        }
    }

    // Currently a no-op; the message is built but not written anywhere.
    private fun logg(message : String) {
    }

    /**
     * Registered under the fixed key "TWA00". It forwards calculations but not commodity data.
     */
    private val indexSubscriber = object : CalculationRepositorySubscriber<IndexCalculation, IndexCommodity> {
        override val subscribeCommKy: String
            get() = "TWA00"
        override fun onException(exception: AdditionalInformationException) {
            logg("exception $subscribeCommKy ${exception.dataTypeKClass.simpleName} ${exception.throwable}")
        }

        // Only the last element of a batch is published. For a list of three calculations only the
        // third is emitted, and an empty list emits nothing.
        override fun onInformedCalculation(list: List<IndexCalculation>) {
            scope.launch {
                list.lastOrNull()?.let {
                    indexCalculationFlow.emit(it)
                }
            }
        }

        override fun onInformedCommodity(data: IndexCommodity) {
            logg("商品 $data")
        }

        // Each realtime update is emitted from its own coroutine, so this callback returns without
        // waiting for collectors.
        override fun onRealtimeCalculation(data: IndexCalculation) {
            scope.launch {
                indexCalculationFlow.emit(data)
            }
        }
    }

    /**
     * Registered under the fixed key "TXF1". Unlike the index subscriber, it also publishes
     * commodity data.
     */
    private val futureSubscriber = object : CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity> {
        override val subscribeCommKy: String
            get() = "TXF1"
        override fun onException(exception: AdditionalInformationException) {
            logg("onException $subscribeCommKy ${exception.dataTypeKClass.simpleName}  ${exception.throwable}")
        }

        // As with the index subscriber, only the batch's last element reaches
        // futuresCalculationFlow, and an empty list emits nothing.
        override fun onInformedCalculation(list: List<FuturesCalculationTarget>) {
            scope.launch {
                list.lastOrNull()?.let {
                    logg("回補 $it")
                    futuresCalculationFlow.emit(it)
                }
            }
        }

        // This is the only source for futureCommodityFlow, which feeds getFutureCommodityFlow.
        override fun onInformedCommodity(data: FuturesCommodity) {
            logg("商品 $data")
            scope.launch {
                futureCommodityFlow.emit(data)
            }
        }

        override fun onRealtimeCalculation(data: FuturesCalculationTarget) {
            scope.launch {
                logg("即時  $data")
                futuresCalculationFlow.emit(data)
            }
        }
    }
}
