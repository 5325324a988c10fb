/*
 * Merges two realtime query feeds and trading-session events into three shared flows: light
 * signals, market temperature data and exceptions. Two GetOtherQuerySubscriber objects receive
 * repository callbacks and re-emit the data on a private coroutine scope. A
 * CommodityValidTimeEventListener fetches a light signal from marketSignDtnoRepository when a
 * session closes or liquidates. lastLights holds the latest emitted signal so that close-time
 * fetches can skip data older than what the realtime feed already delivered. Callers call
 * subscribe before collecting and unsubscribe when done.
 */
package com.privovio.android_linenrufuture.module.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetOtherQueryDataType
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruLights
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.CommodityValidDate
import com.privovio.android_linenrufuture.model.additionalinformation.validtime.IndexCommodityValidTimeStockCommodity
import com.privovio.android_linenrufuture.model.dtno.MarketSignDtno
import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepository
import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepository
import com.privovio.android_linenrufuture.repositories.GetOtherQuerySubscriber
import com.privovio.android_linenrufuture.repositories.MarketSignDtnoRepository
import com.privovio.android_linenrufuture.repositories.indexcalculation.model.data.CommodityValidTimeEventListener
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignEnum
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import coroutine.CoroutineScopeFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.reflect.KClass

@StabilityInferred(parameters = 0)
class MarketLightsUseCaseImpl(
    private val getOtherQueryRepository: GetOtherQueryRepository,
    private val commodityValidTimeRepository: CommodityValidTimeRepository,
    private val marketSignDtnoRepository: MarketSignDtnoRepository,
    computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : MarketLightsUseCase {

    /**
     * Every emission and the listener add/remove run in coroutines on this scope, so the
     * repository callbacks return without waiting for collectors.
     */
    private val scope = CoroutineScopeFactory.create(computeDispatcher)

    /**
     * No replay buffer: a value emitted while nothing collects is dropped, and emit suspends until
     * the current collectors take it.
     */
    private val marketTemperatureFlow = MutableSharedFlow<LinEnruMarket>()

    private val lightsFlow = MutableSharedFlow<LinEnruMarketSignViewData>()

    @Volatile
    private var lastLights: LinEnruMarketSignViewData? = null

    /**
     * lastLights is set before emit, which may suspend, so a concurrent onClose already compares
     * against this value.
     */
    private suspend fun emitLights(value: LinEnruMarketSignViewData) {
        lastLights = value
        lightsFlow.emit(value)
    }

    private val exceptionFlow = MutableSharedFlow<AdditionalInformationException>()

    /**
     * Despite its name, this subscriber handles the LINENRU_LIGHTS type and turns each
     * LinEnruLights into sign view data.
     */
    private val marketOtherQuerySubscribers = object : GetOtherQuerySubscriber {
        override val dataType: GetOtherQueryDataType
            get() = GetOtherQueryDataType.LINENRU_LIGHTS

        override fun onException(exception: AdditionalInformationException) {
            scope.launch {
                exceptionFlow.emit(exception)
            }
        }

        override fun onRealtimeData(data: AdditionalInformation) {
            // Data of any other AdditionalInformation type is ignored without an error.
            if (data !is LinEnruLights) {
                return
            }
            // The Date is built only for the debug log line.
            val date = Date(data.time)
            Logg.debugLog("MarketLightsUseCase", "$data $date")
            scope.launch {
                emitLights(data.toLinEnruLightsViewData())
            }
        }
    }

    /**
     * Despite its name, this subscriber handles LINENRU_MARKET and forwards each LinEnruMarket
     * unchanged to marketTemperatureFlow.
     */
    private val lightsOtherQuerySubscribers = object : GetOtherQuerySubscriber {
        override val dataType: GetOtherQueryDataType
            get() = GetOtherQueryDataType.LINENRU_MARKET

        override fun onException(exception: AdditionalInformationException) {
            scope.launch {
                exceptionFlow.emit(exception)
            }
        }

        override fun onRealtimeData(data: AdditionalInformation) {
            if (data !is LinEnruMarket) {
                return
            }
            val date = Date(data.time)
            Logg.debugLog("MarketLightsUseCase", "$data $date")

            scope.launch {
                marketTemperatureFlow.emit(data)
            }
        }
    }

    /**
     * Maps the raw signal to the enum entry whose value equals its Int form, for example 2.0
     * becomes 2 and matches the entry with value 2, while 2.7 also becomes 2. If no entry matches,
     * it throws inside the launched coroutine, and that light is not emitted.
     */
    private fun LinEnruLights.toLinEnruLightsViewData(): LinEnruMarketSignViewData {
        val lemb = LinEnruMarketSignEnum.values().find { it.value == this.twa00LightSignal.toInt() }
            ?: throw NullPointerException("${this.twa00LightSignal} is undefined")

        return LinEnruMarketSignViewData(time = this.time, linEnruMarketSignEnum = lemb)
    }

    override fun getException(): Flow<AdditionalInformationException> {
        return exceptionFlow
    }

    override fun getLightsFlow(): Flow<LinEnruMarketSignViewData> {
        return lightsFlow
    }

    override fun getMarketTemperatureFlow(): Flow<LinEnruMarket> {
        return marketTemperatureFlow
    }

    /**
     * Both query subscriptions are registered synchronously, but the time listener is added in a
     * launched coroutine and may be registered after this returns.
     */
    override fun subscribe() {
        getOtherQueryRepository.subscribe(marketOtherQuerySubscribers)
        getOtherQueryRepository.subscribe(lightsOtherQuerySubscribers)
        scope.launch {
            commodityValidTimeRepository.addListener(commodityValidTimeEventListener)
        }
    }

    /**
     * Removal of the time listener is launched as well, so it can run after this returns.
     */
    override fun unsubscribe() {
        getOtherQueryRepository.unsubscribe(marketOtherQuerySubscribers)
        getOtherQueryRepository.unsubscribe(lightsOtherQuerySubscribers)
        scope.launch {
            commodityValidTimeRepository.removeListener(commodityValidTimeEventListener)
        }
    }

    /**
     * Listens for session events of the commodity keyed "TWA00" in the
     * IndexCommodityValidTimeStockCommodity class.
     */
    private val commodityValidTimeEventListener = object : CommodityValidTimeEventListener {
        override val commKey: String
            get() = "TWA00"

        override val kClazz: KClass<*>
            get() = IndexCommodityValidTimeStockCommodity::class

        // On close, fetches the signal from the repository and emits it only if nothing has been
        // emitted yet or it is newer. With lastLights.time 1000, a fetched time of 900 is dropped
        // and 1200 is emitted.
        override suspend fun onClose(kc: KClass<*>, commodityValidTime: CommodityValidTime) {
            val date = CommodityValidDate(commodityValidTime)
            Logg.debugLog("MarketLightsUseCaseDtno", "onClose $kc $date")
            scope.launch {
                // The fetch result is folded: success goes through the time check, and failure is
                // wrapped with MarketSignDtno as its source and sent to exceptionFlow.
                marketSignDtnoRepository().fold(
                    onSuccess = {
                        val lastData = lastLights
                        if (lastData == null || lastData.time < it.time) {
                            emitLights(it)
                        }
                    },
                    onFailure = {
                        exceptionFlow.emit(
                            AdditionalInformationException(
                                MarketSignDtno::class,
                                it
                            )
                        )
                    }
                )
            }
        }
        // Expiry is only logged and causes no fetch or emission.
        override suspend fun onExpire(kc: KClass<*>, commodityValidTime: CommodityValidTime) {
            val date = CommodityValidDate(commodityValidTime)
            Logg.debugLog("MarketLightsUseCaseDtno", "onExpire $kc $date")
        }

        // Unlike onClose, liquidation emits the fetched signal with no time check, even if it is
        // older than lastLights.
        override suspend fun onLiquidate(kc: KClass<*>, commodityValidTime: CommodityValidTime) {
            val date = CommodityValidDate(commodityValidTime)
            Logg.debugLog("MarketLightsUseCaseDtno", "onLiquidate $kc $date")
            scope.launch {
                marketSignDtnoRepository().fold(
                    onSuccess = {
                        emitLights(it)
                    },
                    onFailure = {
                        exceptionFlow.emit(
                            AdditionalInformationException(
                                MarketSignDtno::class,
                                it
                            )
                        )
                    }
                )
            }
        }

        // Session open is only logged.
        override suspend fun onOpen(kc: KClass<*>, time: CommodityValidTime) {
            val date = CommodityValidDate(time)
            Logg.debugLog("MarketLightsUseCaseDtno", "onOpen $kc $date")
        }
    }

    /**
     * The companion object is empty.
     */
    companion object
}
