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
import org.koin.java.KoinJavaComponent

class MainViewModel(
    private val indexAndFutureUseCase: IndexAndFutureUseCase,
    private val marketLightsUseCase: MarketLightsUseCase,
    private val marqueeUseCase: MarqueeDataUseCase,
    private val userAuthUseCase: LoginUserAuthUseCase,
    private val getFuturesAttitudeUseCase: GetFuturesAttitudeUseCase,
    private val appRecordSharedPreference: AppRecordSharedPreference
) : ViewModel() {
    private val getSymeToUseCase: GetSymeToUseCase = KoinJavaComponent.getKoin().get()

    private val _memoryIndex: MutableLiveData<Int> = MutableLiveData(0)
    val liveIndexMainIndexAndFutureFragment: LiveData<Int> = _memoryIndex
    fun setMemoryIndex(index: Int) {
        // A LiveData value can only be set on the main thread.
        _memoryIndex.value = index
    }

    /**
     * A StateFlow skips a value equal to the current one, so LiveData observers first get this
     * default and then only changed prices.
     */
    private val _realtimeIndexPriceState: MutableStateFlow<RealtimeIndexPrice> =
        MutableStateFlow(RealtimeIndexPrice())
    val liveIndexState: LiveData<RealtimeIndexPrice> = _realtimeIndexPriceState.asLiveData()

    private val _realtimeFuturePriceState: MutableStateFlow<RealtimeFuturePrice> =
        MutableStateFlow(RealtimeFuturePrice())
    val liveFuturePrice: LiveData<RealtimeFuturePrice> = _realtimeFuturePriceState.asLiveData()

    private val _linEnruMarketState: MutableStateFlow<LinEnruMarket> =
        MutableStateFlow(LinEnruMarket())
    val liveLinenruMarketTemperature = _linEnruMarketState.asLiveData()

    private val _linEnruMarketSignState: MutableStateFlow<LinEnruMarketSignViewData> =
        MutableStateFlow(LinEnruMarketSignViewData())
    val liveLinenruMarketSign = _linEnruMarketSignState.asLiveData()

    private val _futuresAttitudeState: MutableStateFlow<FuturesAttitude> =
        MutableStateFlow(FuturesAttitude(null, null))
    val futuresAttitude: StateFlow<FuturesAttitude> = _futuresAttitudeState.asStateFlow()

    private val _errorThrowableState: MutableStateFlow<AdditionalInformationException?> =
        MutableStateFlow(null)
    val liveErrorThrowable = _errorThrowableState.asLiveData()

    val liveMarqueeData: LiveData<MarqueeViewData> = marqueeUseCase()
        .handleException()
        .asLiveData()

    /**
     * Read once when the ViewModel is built, so a later change in payment status is not seen here.
     */
    val isUserPaid: Boolean = userAuthUseCase.isUserPaid()

    /**
     * Re-emits the upstream values and reports additional-information failures through the error state.
     */
    private fun <T> Flow<T>.handleException(): Flow<T> = flow {
        // Only AdditionalInformationException is caught. It is reported through the error state
        // and the flow then completes without further values. Any other exception reaches the
        // collector.
        try {
            this@handleException.collect { emit(it) }
        } catch (e: AdditionalInformationException) {
            _errorThrowableState.emit(e)
        }
    }

    /**
     * Each call launches new collectors. Calling it again without the ViewModel being cleared
     * makes every value collected more than once.
     */
    fun subscribe() {
        indexAndFutureUseCase.subscribe()
        viewModelScope.launch {
            indexAndFutureUseCase.getIndexPriceFlow()
                .collect {
                    _realtimeIndexPriceState.emit(it)
                }
        }
        viewModelScope.launch {
            indexAndFutureUseCase.getFuturePriceFlow()
                .collect {
                    _realtimeFuturePriceState.emit(it)
                }
        }

        marketLightsUseCase.subscribe()
        viewModelScope.launch {
            marketLightsUseCase()
                .collect {
                    _linEnruMarketState.emit(it)
                }
        }
        // This calls marketLightsUseCase() again instead of sharing the flow above, so each
        // collector receives its own flow.
        viewModelScope.launch {
            marketLightsUseCase()
                .map { linEnruMarket ->
                    val signIntValue = MarketSignEnum.getValue(value = linEnruMarket.itemValue)
                    return@map LinEnruMarketSignViewData(id = linEnruMarket.notifyId, sign = signIntValue)
                }
                .collect {
                    _linEnruMarketSignState.emit(it)
                }
        }
        // Errors from the index and future stream are only logged. They never reach
        // liveErrorThrowable.
        viewModelScope.launch {
            indexAndFutureUseCase.errorFlow()
            .collect {
                Log.e("APP", it.stackTraceToString())
            }
        }
    }

    /**
     * This stops only the index and future subscription. The collectors launched in subscribe run
     * until viewModelScope is cancelled.
     */
    fun unsubscribe() {
        indexAndFutureUseCase.unsubscribe()
    }

    /**
     * Each call starts another collector, and all of them write to the same state.
     */
    fun updateFuturesAttitude() {
        viewModelScope.launch {
            getFuturesAttitudeUseCase()
                .collect {
                    _futuresAttitudeState.emit(it)
                }
        }
    }

    /**
     * Kept only in memory for the life of this ViewModel.
     */
    var isAdNotificationReadThisTime = false
    var isAdNotificationOpenTypeEverytime: Boolean = false

    fun setObvoRoRead(isRead: Boolean = true) {
        isAdNotificationReadThisTime = isRead
    }

    fun getIsDisplayAlwaysOn(): Boolean = appRecordSharedPreference.isDisplayAlwaysOn()
}
