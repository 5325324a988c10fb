/*
 * Feeds the six-minute K-line screen by turning the use case's accumulate, realtime, packed and
 * combined data streams into chart-ready flows and LiveData, and by holding UI state for
 * highlights, bull/bear line labels, the popup window and the indicator settings sheet.
 * subscribe() must run before chart data arrives: it starts the use case, restarts the countdown
 * job and launches one collector per chart flow, each of which receives this view model.
 * unsubscribe() emits a loading event, stops the use case and cancels only the countdown job.
 * Indicator selections are kept both in shared preferences and in an in-memory LiveData, and the
 * in-memory copy wins when it is non-empty.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.android_linenrufuture.module.usecase.SixLinEnRuKUseCase
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKPackedCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeCombineBarData
import com.github.mikephil.charting.data.BarEntry
import app.flow.CountdownCollector
import app.flow.CountdownJobCanceller
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class SixMinuteKViewModel(
    internal val trialDecorateSixLinEnRuKUseCase: SixLinEnRuKUseCase,
    internal val sharedPreference: AppRecordSharedPreference
) : ViewModel() {

    // 訂閱時啟動的 job，unsubscribe 時取消
    internal var job: Job? = null

    /**
     * asLiveData collects the use-case flow only while this LiveData has an active observer.
     */
    val liveIsFutureMarketClosed = trialDecorateSixLinEnRuKUseCase.checkIfFutureMarketOpen().asLiveData()

    /**
     * Starts with no value; setOnClickChartSettingBottomSheetDialogFragment treats that as closed.
     */
    val liveChartSettingBottomSheetDialogFragmentOpen = MutableLiveData<Boolean>()

    /**
     * 指標名稱的選取狀態，透過【指標設定】BottomSheetDialogFragment來做操作
     */
    private val _sixLiveChartSettingList = MutableLiveData<List<ChartSettingState>>(emptyList())
    val sixLiveChartSettingList: LiveData<List<ChartSettingState>> = _sixLiveChartSettingList

    /**
     * A MutableSharedFlow with no replay, so an event emitted while no one is collecting is
     * dropped, not buffered.
     */
    internal val kChartEventFlow = MutableSharedFlow<SixMinuteKcChartEvent>()
    val flowSixMinuteKcChartEvent = kChartEventFlow.asSharedFlow()

    internal val subChartEventFlow = MutableSharedFlow<SixMinuteSubChartEvent>()
    val flowSixMinuteSubChartEvent = subChartEventFlow.asSharedFlow()

    private val _accumulateSixDataFlow: Flow<SixKAccumulateChartData> = trialDecorateSixLinEnRuKUseCase.accumulateSixDataFlow
        .filterNotNull()
        .mapAccumulateChart()

    private val realtimeLinEnRuSixMinuteKlDataFlow: Flow<SixKRealtimeChartData> = trialDecorateSixLinEnRuKUseCase.realtimeSixDataFlow
        .filterNotNull()
        .mapRealtimeChart()

    /**
     * packedSixDataFlow is collected twice, here and below, so each mapping subscribes to the
     * use-case flow separately; mapCombinedChart is the only mapping given this view model.
     */
    private val linEnRuSixMinuteKCombinedDataFlow = trialDecorateSixLinEnRuKUseCase.packedSixDataFlow
        .filterNotNull()
        .mapCombinedChart(this)

    private val linEnRuSixMinuteKlDataFlow: Flow<SixKPackedCombineBarData> = trialDecorateSixLinEnRuKUseCase.packedSixDataFlow
        .filterNotNull()
        .mapPackedCombineBar()

    private val linEnRuSixMinuteKRealtimeCombineBarDataFlow: Flow<SixKRealtimeCombineBarData> = trialDecorateSixLinEnRuKUseCase.realtimeSixDataFlow
        .filterNotNull()
        .mapRealtimeCombineBar()

    /**
     * Public, yet subscribe() also collects it into AccumulateCombineBarCollector, so the view and
     * the view model can each hold their own subscription.
     */
    val accumulateEmptyStrongGap: Flow<SixKAccumulateCombineBarData> = trialDecorateSixLinEnRuKUseCase.accumulateSixDataFlow
        .filterNotNull()
        .mapAccumulateCombineBar()

    /**
     * accumulateSixDataFlow feeds three separate chains (chart, strong gap, power index), and this
     * one is live only while observed.
     */
    val accumulateEmptyPowerIndex: LiveData<Pair<BarEntry,LinEnRuSixMinuteKDTO>?> = trialDecorateSixLinEnRuKUseCase.accumulateSixDataFlow
        .filterNotNull()
        .mapEmptyPowerIndex()
        .asLiveData()

    // ＜highlight的listening＞的事件
    private val xIndexFlow = MutableStateFlow(Float.NaN)

    /**
     * combine emits only after both sources have a value; xIndexFlow starts at NaN, so the first
     * emission waits only on allSixDataFlow, and afterwards every new data item or new x index
     * re-runs HighLightShowDataSelector.
     */
    val sixMinuteKHighlightShowData: LiveData<BaseSixHighLightShowData?>
        = combine(
            flow = trialDecorateSixLinEnRuKUseCase.allSixDataFlow
                .filterNotNull()
                .mapHighlightShowData(),
            flow2 = xIndexFlow,
            transform = HighLightShowDataSelector()
        ).asLiveData()

    /**
     * NaN is the "no line yet" marker; a StateFlow skips values equal to the current one, and
     * boxed NaN equals NaN, so setting NaN again emits nothing.
     */
    private val bullLineFlow = MutableStateFlow(Float.NaN)
    val liveBullLine: LiveData<Float> = bullLineFlow.asLiveData()

    private val bearLineFlow = MutableStateFlow(Float.NaN)
    val liveBearLine: LiveData<Float> = bearLineFlow.asLiveData()

    private val popupWindowMotionFlow = MutableStateFlow(PopupWindowMotionState())
    val livePopupWindowMotionState = popupWindowMotionFlow.asLiveData()

    private val popupWindowReadyFlow = MutableStateFlow(false)
    val livePopupWindowReadyState = popupWindowReadyFlow.asLiveData()

    /**
     * Internal, so code elsewhere in the module can write it; this class only exposes it as
     * flowCounting.
     */
    internal val flowCountingFlow = MutableStateFlow(0L)
    val flowCounting = flowCountingFlow.asLiveData()

    fun clearHighlightMotionEvent() {
        // Resets to a fresh default state; if that equals the current state, StateFlow emits
        // nothing.
        popupWindowMotionFlow.value = PopupWindowMotionState()
    }

    fun setBearLineLabel(bearLine: Float) {
        viewModelScope.launch {
            // StateFlow emit never suspends, so the launch only defers the write to
            // viewModelScope.
            bearLineFlow.emit(bearLine)
        }
    }

    fun setBullLineLabel(bullLine: Float) {
        viewModelScope.launch {
            bullLineFlow.emit(bullLine)
        }
    }

    fun setHighlightMotionEvent(state: PopupWindowMotionState) {
        // Unlike the label setters, this writes synchronously on the caller's thread.
        popupWindowMotionFlow.value = state
    }

    fun setHighlightWindowState(isReady: Boolean) {
        viewModelScope.launch {
            popupWindowReadyFlow.emit(isReady)
        }
    }

    fun setHighlightXIndex(xIndex: Float) {
        // Each call logs, but an x index equal to the current one causes no new highlight
        // emission.
        Logg.debugLog(tag = SixMinuteKViewModel::class.java.simpleName, message = "小安6分K_查價線 $xIndex")
        viewModelScope.launch {
            xIndexFlow.emit(xIndex)
        }
    }

    /**
     * 透過【指標設定】按鈕來開啟／關閉BottomSheetFragment
     */
    fun setOnClickChartSettingBottomSheetDialogFragment() {
        // A never-set value counts as closed, so the first click opens the sheet.
        val isOpen = liveChartSettingBottomSheetDialogFragmentOpen.value ?: false
        liveChartSettingBottomSheetDialogFragmentOpen.value = !isOpen
    }

    /**
     * 將指標的選取狀態更新到sharedPreference + sixLiveChartSettingList
     *
     * @param list      含指標是否選取的狀態
     */
    fun setSixMinuteKChartSetting(list: List<ChartSettingState>) {
        // The count is used only by the log below.
        val isShownNumber = list.filter {
            it.isSwitchOn
        }.size

        Logg.debugLog(tag = SixMinuteKViewModel::class.java.simpleName, message = "ChartSettingBottomSheet isShown size = $isShownNumber")
        /**
         * 記住選取狀態
         */
        sharedPreference.sixMinuteKChartSettingList = list
        _sixLiveChartSettingList.value = list
    }

    /**
     * 取得當前的指標配置狀態：優先使用現有值，其次為sharedPreference中的值，否則為預設值
     */
    fun initSixMinuteKChartSetting(defaultList: List<ChartSettingState>): List<ChartSettingState>
    {
        // Starts as emptyList, so on first use this falls through to preferences.
        val output = sixLiveChartSettingList.value
        val fetchList = sharedPreference.sixMinuteKChartSettingList

        // Example: live list empty, preferences empty or null, so defaultList is returned. Saving
        // an empty list through setSixMinuteKChartSetting leads to the same result. The chosen
        // list is not written back here.
        return when {
            !output.isNullOrEmpty() -> output
            fetchList.isNullOrEmpty() -> defaultList
            else -> fetchList
        }
    }

    fun startLoading() {
        viewModelScope.launch {
            // Sent while no collector is active, this event is lost.
            kChartEventFlow.emit(SixMinuteKcChartEvent.OnLoading)
        }
    }

    fun subscribe() {
        // Each call launches a fresh set of collectors below; only the countdown job is stored, so
        // earlier chart collectors keep running until viewModelScope ends.
        trialDecorateSixLinEnRuKUseCase.subscribe()

        // The canceller is launched before the new countdown so that it can clear any earlier
        // countdown run.
        viewModelScope.launch { CountdownJobCanceller(this@SixMinuteKViewModel).cancel() }
        // This is the job that unsubscribe() cancels.
        job = viewModelScope.launch { CountdownCollector(this@SixMinuteKViewModel).collect() }

        /**
         * 收集各圖表資料的flow
         */
        viewModelScope.launch {
            // Each chart flow runs in its own coroutine, so a slow collector does not hold back
            // the other charts.
            linEnRuSixMinuteKCombinedDataFlow.collect(CombinedChartCollector(this@SixMinuteKViewModel))
        }
        viewModelScope.launch {
            _accumulateSixDataFlow.collect(AccumulateChartCollector(this@SixMinuteKViewModel))
        }
        viewModelScope.launch {
            realtimeLinEnRuSixMinuteKlDataFlow.collect(RealtimeChartCollector(this@SixMinuteKViewModel))
        }
        viewModelScope.launch {
            linEnRuSixMinuteKlDataFlow.collect(PackedCombineBarCollector(this@SixMinuteKViewModel))
        }
        viewModelScope.launch {
            linEnRuSixMinuteKRealtimeCombineBarDataFlow.collect(RealtimeCombineBarCollector(this@SixMinuteKViewModel))
        }
        viewModelScope.launch {
            accumulateEmptyStrongGap.collect(AccumulateCombineBarCollector(this@SixMinuteKViewModel))
        }
    }

    fun unsubscribe() {
        // The loading event goes first, so the charts show loading while the streams stop.
        startLoading()

        // The chart collectors launched in subscribe() stay attached; they simply stop receiving
        // data while the use case is unsubscribed.
        trialDecorateSixLinEnRuKUseCase.unsubscribe()
        viewModelScope.launch {
            // Runs in a launched coroutine, so job is cleared after this method returns, not
            // during it.
            job?.cancel()
            job = null
        }
    }

    companion object
}
