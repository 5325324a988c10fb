/*
 * Holds the screen state for the index, future and market views as StateFlows, each mirrored as
 * LiveData for observers, plus a marquee stream and a futures-attitude StateFlow. Calling
 * subscribe starts the index/future and market-light subscriptions and launches collectors in
 * viewModelScope, which are cancelled when the view model is cleared. The internal mutable flows
 * can be written by other code in the module, such as the collectors handed this view model.
 * Marquee failures of type AdditionalInformationException go into the error state instead of
 * reaching observers as exceptions.
 */
package com.privovio.android_linenrufuture.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.symeto.domain.GetSymeToUseCase
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeViewData
import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.module.usecase.GetFuturesAttitudeUseCase
import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCase
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.MarketLightsUseCase
import com.privovio.android_linenrufuture.module.usecase.MarqueeDataUseCase
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.flow.ExceptionCollector
import app.flow.MarketTemperatureCollector
import app.flow.futurePriceLambda
import app.flow.indexPriceLambda
import app.flow.lightsLambda
import org.koin.java.KoinJavaComponent

class MainViewModel(
    internal val indexAndFutureUseCase: IndexAndFutureUseCase,
    internal val marketLightsUseCase: MarketLightsUseCase,
    private val marqueeUseCase: MarqueeDataUseCase,
    private val userAuthUseCase: LoginUserAuthUseCase,
    private val getFuturesAttitudeUseCase: GetFuturesAttitudeUseCase,
    private val appRecordSharedPreference: AppRecordSharedPreference
) : ViewModel() {
    private val getSymeToUseCase: GetSymeToUseCase = KoinJavaComponent.getKoin().get()

    /**
     * Starts at 0. setMemoryIndex assigns value directly, so it must be called on the main thread,
     * as LiveData requires for setValue.
     */
    private val _memoryIndex: MutableLiveData<Int> = MutableLiveData(0)
    val liveIndexMainIndexAndFutureFragment: LiveData<Int> = _memoryIndex
    fun setMemoryIndex(index: Int) {
        _memoryIndex.value = index
    }

    /**
     * Each asLiveData view collects its StateFlow only while it has an active observer and first
     * delivers the current value, which starts as the default-constructed entity.
     */
    internal val realtimeIndexPriceState: MutableStateFlow<RealtimeIndexPrice> =
        MutableStateFlow(RealtimeIndexPrice())
    val liveIndexState: LiveData<RealtimeIndexPrice> = realtimeIndexPriceState.asLiveData()

    internal val realtimeFuturePriceState: MutableStateFlow<RealtimeFuturePrice> =
        MutableStateFlow(RealtimeFuturePrice())
    val liveFuturePrice: LiveData<RealtimeFuturePrice> = realtimeFuturePriceState.asLiveData()

    internal val linEnruMarketState: MutableStateFlow<LinEnruMarket> =
        MutableStateFlow(LinEnruMarket())
    val liveLinenruMarketTemperature = linEnruMarketState.asLiveData()

    internal val linEnruMarketSignState: MutableStateFlow<LinEnruMarketSignViewData> =
        MutableStateFlow(LinEnruMarketSignViewData())
    val liveLinenruMarketSign = linEnruMarketSignState.asLiveData()

    private val _futuresAttitudeState: MutableStateFlow<FuturesAttitude> =
        MutableStateFlow(FuturesAttitude(null, null))
    val futuresAttitude: StateFlow<FuturesAttitude> = _futuresAttitudeState.asStateFlow()

    /**
     * Null means no error has been reported yet. A new exception replaces the old one, and an
     * equal value does not notify again because StateFlow skips duplicates.
     */
    internal val errorThrowableState: MutableStateFlow<AdditionalInformationException?> =
        MutableStateFlow(null)
    val liveErrorThrowable = errorThrowableState.asLiveData()

    /**
     * Built once at construction; the upstream flow is collected only while liveMarqueeData has an
     * active observer.
     */
    val liveMarqueeData: LiveData<MarqueeViewData?> = marqueeUseCase()
        .handleException()
        .asLiveData()

    /**
     * Read once when the view model is created, so a later change in payment status shows up only
     * in a new instance.
     */
    val isUserPaid: Boolean = userAuthUseCase.isUserPaid()

    /**
     * Re-emits the upstream values and reports additional-information failures through the error state.
     */
    private fun <T> Flow<T>.handleException(): Flow<T> = flow {
        // Only AdditionalInformationException is caught, and after it the flow completes normally,
        // so no further upstream values arrive. Other exceptions propagate to the collector.
        try {
            this@handleException.collect { emit(it) }
        } catch (e: AdditionalInformationException) {
            errorThrowableState.emit(e)
        }
    }

    /**
     * Each call launches a fresh set of coroutines, so calling it twice runs duplicate collectors
     * that write the same state.
     */
    fun subscribe() {
        indexAndFutureUseCase.subscribe()
        viewModelScope.launch { indexPriceLambda() }
        viewModelScope.launch { futurePriceLambda() }

        marketLightsUseCase.subscribe()
        viewModelScope.launch { MarketTemperatureCollector(this@MainViewModel).collect() }
        viewModelScope.launch { lightsLambda() }
        viewModelScope.launch { ExceptionCollector(this@MainViewModel).collect() }
    }

    /**
     * Stops only the index and future subscription; coroutines launched by subscribe keep running
     * until viewModelScope is cancelled.
     */
    fun unsubscribe() {
        indexAndFutureUseCase.unsubscribe()
    }

    /**
     * Every call starts another collection of the use case flow, so overlapping calls all write
     * the same state and the latest emission wins.
     */
    fun updateFuturesAttitude() {
        viewModelScope.launch {
            getFuturesAttitudeUseCase()
                .collect {
                    _futuresAttitudeState.emit(it)
                }
        }
    }

    var isAdNotificationReadThisTime = false
    var isAdNotificationOpenTypeEverytime: Boolean = false

    /**
     * With no argument it marks the notification as read. The flag lives only in this instance,
     * unlike getIsDisplayAlwaysOn, which reads shared preferences.
     */
    fun setObvoRoRead(isRead: Boolean = true) {
        isAdNotificationReadThisTime = isRead
    }

    fun getIsDisplayAlwaysOn(): Boolean = appRecordSharedPreference.isDisplayAlwaysOn
}
