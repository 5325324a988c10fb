/*
 * Turns the use case's sixty-minute K flows into LiveData for candle charts, moving-average lines,
 * power-index bars and a highlight readout. Each public LiveData maps one use case flow after
 * dropping nulls. Full packed lists rebuild a whole chart, while realtime and accumulate items
 * each supply single entries placed by their own index. The highlight readout combines the full
 * data with xIndexFlow, which the view sets through setHighlightXIndex. Popup motion and readiness
 * live in two more state flows, and subscribe and unsubscribe pass straight to the use case.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.module.usecase.CombineSixtyLinEnRuKUseCase
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseSixtyHighlightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.SixtyAccumulateChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.SixtyPackedChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.SixtyRealtimeChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.PowerIndexViewData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 60分k 跟 60分K 動力 的viewModel
 */
class SixtyMinuteKViewModel(private val combineSixtyMinuteKUseCase: CombineSixtyLinEnRuKUseCase) : ViewModel() {
    /**
     * NaN means no highlight is active, so the readout falls back to the latest item until a real
     * x index is emitted.
     */
    private val xIndexFlow = MutableStateFlow(Float.NaN)

    /**
     * 最上面那個highlight window顯示的資料
     * 當有highlight的情況下, 就要收highlight給的index去顯示資料
     * 沒有highlight的話, 就顯示最後一筆
     */
    val sixtyMinuteKHighlightShowData = combineSixtyMinuteKUseCase.outputAllDataFlow.filterNotNull().map { list ->
            list.map { it.highlight }
        }
        .combine(xIndexFlow) { dataList, index ->
            if (dataList.isNotEmpty() && !index.isNaN()) {
                // The float x is truncated, so 3.7 selects item 3; an index past the end or below
                // zero yields null rather than throwing.
                dataList.getOrNull(index.toInt())
            } else {
                // Also reached for an empty list, where lastOrNull gives null, so observers must
                // accept a null readout.
                dataList.lastOrNull()
            }
        }
        .asLiveData()

    /**
     * Rebuilt in full on every packed emission; all four lists stay the same length and share list
     * positions as x values.
     */
    val packedSixtyK: LiveData<SixtyPackedChartData> =
        combineSixtyMinuteKUseCase.packedSixtyKData.filterNotNull().map {
            // The four lists are filled together in one pass so entry n of each refers to the same
            // bar.
            val kValue = arrayListOf<CandleEntry>()
            val twentyMaValue = arrayListOf<Entry>()
            val hundredMaValue = arrayListOf<Entry>()
            val timeStampList = arrayListOf<Long>()

            it.forEachIndexed { index, kDataDTO ->
                val kDataTemp = kDataDTO.kData
                twentyMaValue.add(Entry(index.toFloat(), kDataTemp.twentyMa.toFloat()))
                hundredMaValue.add(Entry(index.toFloat(), kDataTemp.hundredMa.toFloat()))
                timeStampList.add(kDataTemp.timeStamp)
                // CandleEntry takes x, high shadow, low shadow, open, close in that order, so
                // swapping high and low here would invert the wicks.
                kValue += CandleEntry(index.toFloat(),
                                      kDataTemp.high.toFloat(),
                                      kDataTemp.low.toFloat(),
                                      kDataTemp.open.toFloat(),
                                      kDataTemp.close.toFloat())
            }
            SixtyPackedChartData(kChartList = kValue,
                                 twentyMaLineList = twentyMaValue,
                                 hundredMaLineList = hundredMaValue,
                                 timeStampList = timeStampList)
        }
            .asLiveData()
    /**
     * Uses the DTO's own index as x, not a list position, so a realtime update lands on the candle
     * with that index.
     */
    val realtimeSixtyK: LiveData<SixtyRealtimeChartData> =
        combineSixtyMinuteKUseCase.realtimeSixtyKData.filterNotNull().map {
            val kDataDto = it.kData
            SixtyRealtimeChartData(index = kDataDto.index.toFloat(),
                                   kChartEntry = CandleEntry(kDataDto.index.toFloat(),
                                                        kDataDto.high.toFloat(),
                                                        kDataDto.low.toFloat(),
                                                        kDataDto.open.toFloat(),
                                                        kDataDto.close.toFloat()),
                                   twentyMaLineEntry = Entry(kDataDto.index.toFloat(),
                                                     kDataDto.twentyMa.toFloat()),
                                   hundredMaLineEntry = Entry(kDataDto.index.toFloat(),
                                                       kDataDto.hundredMa.toFloat()),
                                   timeStamp = kDataDto.timeStamp)
        }
            .asLiveData()
    /**
     * Same shape as the realtime entry but with no moving-average entries, only the candle and its
     * timestamp.
     */
    val accumulateSixtyData: LiveData<SixtyAccumulateChartData> = combineSixtyMinuteKUseCase.accumulateSixtyKData.filterNotNull().map {
        val kDataTemp = it.kData
        SixtyAccumulateChartData(index = kDataTemp.index.toFloat(),
                                 kChartEntry = CandleEntry(kDataTemp.index.toFloat(),
                                                      kDataTemp.high.toFloat(),
                                                      kDataTemp.low.toFloat(),
                                                      kDataTemp.open.toFloat(),
                                                      kDataTemp.close.toFloat()),
                                 timeStamp = kDataTemp.timeStamp)
    }.asLiveData()

    /**
     * 60分K 動力 的 flow
     */
    private val sixtyKPowerIndexFlow = combineSixtyMinuteKUseCase.packedSixtyKData.filterNotNull().map { sixMinuteDataList ->
        val powerBarEntries = sixMinuteDataList.mapIndexed { index, data ->
            BarEntry(index.toFloat(), data.powerIndexDTO.powerIndexAbsValue.toFloat())
        }
        // Pairing bars with the source list lets observers look up the DTO at the same position as
        // each bar.
        powerBarEntries to sixMinuteDataList
    }

    /**
     * Collects packedSixtyKData separately from packedSixtyK, so each active observer chain maps
     * the same emission on its own.
     */
    val sixtyKPowerIndex: LiveData<Pair<List<BarEntry>, List<LinEnRuSixtyMinuteKDTO>>> = sixtyKPowerIndexFlow.asLiveData()

    /**
     * The bar height is the absolute power value, while the colour resource comes from the same
     * power DTO.
     */
    val realtimeSixtyPowerIndex: LiveData<PowerIndexViewData> = combineSixtyMinuteKUseCase.realtimeSixtyKData.filterNotNull().map {
        PowerIndexViewData(index = it.kData.index.toFloat(),
                           barEntry = BarEntry(it.kData.index.toFloat(), it.powerIndexDTO.powerIndexAbsValue.toFloat()),
                           showColorResourceId = it.powerIndexDTO.getShowColorResourceId())
    }.asLiveData()

    val accumulatePowerIndex: LiveData<Pair<BarEntry, LinEnRuSixtyMinuteKDTO>> = combineSixtyMinuteKUseCase.accumulateSixtyKData.filterNotNull().map {
        // The bar height is fixed at 0f, so only its x position and the paired DTO carry
        // information.
        BarEntry(it.kData.index.toFloat(), 0f) to it
    }.asLiveData()

    /**
     * hight light 的事件
     */
    private val popupWindowMotionFlow = MutableStateFlow(PopupWindowMotionState())
    /**
     * StateFlow drops a value equal to the current one, so resending an equal motion state does
     * not reach observers.
     */
    val livePopupWindowMotionState = popupWindowMotionFlow.asLiveData()

    /**
     * 檢查hight light window是不是顯示
     */
    private val popupWindowReadyFlow = MutableStateFlow(false)
    val livePopupWindowReadyState = popupWindowReadyFlow.asLiveData()

    /**
     * 清除 highlight window顯示的動作事件
     */
    fun clearHighlightMotionEvent() {
        // Resets to a default-constructed state instead of null, so observers always receive a
        // non-null value.
        popupWindowMotionFlow.value = PopupWindowMotionState()
    }

    /**
     * 給 highlight 顯示事件
     */
    fun setHighlightMotionEvent(state: PopupWindowMotionState) {
        popupWindowMotionFlow.value = state
    }

    /**
     * 記錄highlight window顯示的狀態
     */
    fun setHighlightWindowState(isReady: Boolean) {
        viewModelScope.launch {
            // emit on a MutableStateFlow does not suspend; launching only defers the update to
            // viewModelScope, which is cancelled when the ViewModel is cleared.
            popupWindowReadyFlow.emit(isReady)
        }
    }

    /**
     * 決定 最上方 highlight 顯示的數據
     */
    fun setHighlightXIndex(xIndex: Float) {
        viewModelScope.launch {
            // Passing Float.NaN here returns the readout to the latest item.
            xIndexFlow.emit(xIndex)
        }
    }

    /**
     * 訂閱
     */
    fun subscribe() {
        combineSixtyMinuteKUseCase.subscribe()
    }

    /**
     * 取消訂閱
     */
    fun unsubscribe() {
        combineSixtyMinuteKUseCase.unsubscribe()
    }
}
