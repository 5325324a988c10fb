/*
 * Builds a running K bar for the "TXF1" futures key from realtime ticks and publishes it in a
 * state flow. subscribe registers one subscriber object with the repository, and unsubscribe
 * removes that same object. Each realtime tick updates the flow: the first tick seeds a new
 * accumulation, and later ticks are merged into it by accumulate. interruptAccumulateK resets the
 * flow to null, so the next tick starts a new bar. Backfill and commodity callbacks only log, and
 * repository exceptions go to Crashlytics.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepository
import com.privovio.android_linenrufuture.utils.Logg
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AccumulateRealtimeKUseCaseImpl(
    futuresCalculationRepository: FuturesCalculationRepository,
    computeDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccumulateRealtimeKUseCase {

    private val repository = futuresCalculationRepository

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later ticks can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + computeDispatcher)

    private val _flowAccumulateFutureCalculation
            : MutableStateFlow<AccumulateFuturesCalculationTarget?> = MutableStateFlow(null)
    /**
     * This is the same MutableStateFlow instance as the private field. null means no tick has been
     * accumulated since creation or since the last interrupt.
     */
    override val flowAccumulateFutureCalculation: MutableStateFlow<AccumulateFuturesCalculationTarget?>
        get() = _flowAccumulateFutureCalculation

    private val futureCalculationSubscriber = object : CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity> {
        override fun onException(exception: AdditionalInformationException) {
            FirebaseCrashlytics.getInstance().recordException(exception.throwable)
        }

        override fun onInformedCalculation(list: List<FuturesCalculationTarget>) {
            val last = list.lastOrNull()
            // An empty backfill list makes last null, and the log then prints Date(0).
            logg("回補 size ${list.size} last ${Date(last?.dealTimeInMillis ?: 0L)}")
        }

        override fun onInformedCommodity(data: FuturesCommodity) {
            logg("commodity $data")
        }

        override fun onRealtimeCalculation(data: FuturesCalculationTarget) {
            logg("即時 $data")
            // UNDISPATCHED runs the block at once on the callback's thread. update never suspends,
            // so each tick's merge finishes before the callback returns, and ticks are applied in
            // the order they arrive.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // update may rerun the lambda if the value changes concurrently, so the lambda
                // only computes a new copy and has no side effects. The seed built from the first
                // tick is itself passed through accumulate with that same tick.
                _flowAccumulateFutureCalculation.update { lastAccumulateFuturesCalculationTarget ->
                val source = lastAccumulateFuturesCalculationTarget ?:
                AccumulateFuturesCalculationTarget(data)
                source.accumulate(data)
                }
            }
        }

        // This is the only commodity key the subscriber asks for.
        override val subscribeCommKy: String
            get() = "TXF1"
    }




    override fun interruptAccumulateK() {
        logg("interruptAccumulateK")
        // Clearing to null makes the next realtime tick seed a fresh accumulation, not extend the
        // old one.
        _flowAccumulateFutureCalculation.value = null
    }

    override fun subscribe() {
        logg("subscribe")
        repository.subscribeFuture(futureCalculationSubscriber)
    }

    override fun unsubscribe() {
        logg("unsubscribe")
        repository.unSubscribe(futureCalculationSubscriber)
    }

    /**
     * 回傳新的K線
     */
    private fun AccumulateFuturesCalculationTarget.accumulate(
        futuresCalculationTarget: FuturesCalculationTarget
    ): AccumulateFuturesCalculationTarget {
        // A tick whose commKey differs returns this, so the state stays as it was.
        if (this.commKey == futuresCalculationTarget.commKey) {
            val currentDealPrice = futuresCalculationTarget.dealPrice
            // Change is open minus deal price. For example, with open 100.0 and deal price 98.0,
            // change is 2.0 and changeRate is 0.02.
            val subtract = open - currentDealPrice
            val dividedBy = subtract / open
            // The copy keeps open and commKey. high and low only widen, tick volumes are summed,
            // and the total transaction amount and time come from the latest tick.
            return copy(
                index = futuresCalculationTarget.index,
                serialNumber = futuresCalculationTarget.serialNumber,
                dealPrice = currentDealPrice,
                change = subtract,
                changeRate = dividedBy,
                high = max(high, currentDealPrice),
                low = min(low, currentDealPrice),
                accumulateTickVolume = accumulateTickVolume + futuresCalculationTarget.volume,
                totalTransactionAmount = futuresCalculationTarget.totalTransactionAmount,
                dealTimeInMillis = futuresCalculationTarget.dealTimeInMillis
            )
        }
        return this
    }

    companion object {
        /**
         * Being a constant, this flag leaves every logg call enabled.
         */
        private val logEnabled = true

        fun logg(msg: String) {
            if (logEnabled) {
                Logg.debugLog("AccumulateRealtimeKUseCase", msg)
            }
        }
    }
}
