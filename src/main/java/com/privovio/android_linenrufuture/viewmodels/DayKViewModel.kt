/*
 * Turns the day-K streams from the combine use case into chart-ready LiveData for candle,
 * moving-average and power-index bar charts, and holds the highlight-popup state. Each public
 * LiveData is built once, at construction: it drops nulls from a use-case flow, maps each item to
 * MPAndroidChart entries, and converts the result with asLiveData. Because of asLiveData, the
 * mapping runs only while the LiveData has active observers. Packed data arrives as whole lists
 * placed by list position, while realtime and accumulate data arrive as single items placed by
 * their own kData.index. The highlight data combines the full day-K list with an x index that the
 * view sets.
 */
package com.privovio.android_linenrufuture.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.android_linenrufuture.module.usecase.CombineDayLinEnRuKUseCase
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.indexandfuture.data.DayKPackedChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayAccumulateChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKAccumulateCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKPackedCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKRealtimeChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek.DayKRealtimeCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.PowerIndexViewData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DayKViewModel(private val combineDayMinuteKUseCase: CombineDayLinEnRuKUseCase) : ViewModel() {

    // 已經算好且已組裝成Entry資料的均線、K線
    val packedDayK: LiveData<DayKPackedChartData> = combineDayMinuteKUseCase.run {
        packedDayKData
            .filterNotNull()
            .map { packedList ->
                val twentyMaEntries = arrayListOf<Entry>()
                val hundredMaEntries = arrayListOf<Entry>()
                val timeStampList = arrayListOf<Long>()
                // Every x value here is the list position, not kData.index, so a list of three
                // items gives candles at x = 0, 1 and 2. Each add(indexInList, …) acts as an
                // append, because mapIndexed visits the items in order.
                val candleEntries = packedList.mapIndexed { indexInList, packedData ->
                    val yOpen = packedData.kData.open.toFloat()
                    val yHigh = packedData.kData.high.toFloat()
                    val yLow = packedData.kData.low.toFloat()
                    val yClose = packedData.kData.close.toFloat()

                    twentyMaEntries.add(indexInList, Entry(indexInList.toFloat(), packedData.kData.twentyMa.toFloat()))
                    hundredMaEntries.add(indexInList, Entry(indexInList.toFloat(), packedData.kData.hundredMa.toFloat()))
                    timeStampList.add(indexInList, packedData.kData.timeStamp)
                    // CandleEntry takes its arguments as x, high, low, open, close, which is not
                    // the open-high-low-close order in which the values are read above.
                    CandleEntry(indexInList.toFloat(), yHigh, yLow, yOpen, yClose)
                }
                DayKPackedChartData(candleEntries, twentyMaEntries, hundredMaEntries, timeStampList)
            }
            .asLiveData()
    }

    // 即時更新的日K
    val realtimeDayK: LiveData<DayKRealtimeChartData> = combineDayMinuteKUseCase.run {
        realtimeDayKData
            .filterNotNull()
            .map { packedChartData ->
                DayKRealtimeChartData(
                    index = packedChartData.kData.index.toFloat(),
                    kChartEntry = packedChartData.run {
                        kData.run { CandleEntry(index.toFloat(), high.toFloat(), low.toFloat(), open.toFloat(), close.toFloat()) }
                    },
                    twentyMaLineEntry = packedChartData.kData.run { Entry(index.toFloat(), twentyMa.toFloat()) },
                    hundredMaLineEntry = packedChartData.kData.run { Entry(index.toFloat(), hundredMa.toFloat()) },
                    timeStamp = packedChartData.kData.timeStamp
                )
            }
            .asLiveData()
    }

    /**
     * Accumulate items produce only a candle and a time stamp, with no moving-average entries.
     */
    val accumulateDayKData : LiveData<DayAccumulateChartData> = combineDayMinuteKUseCase.run {
        accumulateDayKData
            .filterNotNull()
            .map {packedChartData ->
                DayAccumulateChartData(
                    index = packedChartData.kData.index.toFloat(),
                    kChartEntry = packedChartData.run {
                        kData.run {
                            CandleEntry(
                                index.toFloat(),
                                high.toFloat(),
                                low.toFloat(),
                                open.toFloat(),
                                close.toFloat()
                            )
                        }
                    },
                    timeStamp = packedChartData.kData.timeStamp
                )
            }
            .asLiveData()
    }

    /**
     * [packedDayK]轉乘能量值資料和時間戳記
     */
    val packedDayKPowerIndex: LiveData<DayKPackedCombineBarData> = combineDayMinuteKUseCase.run {
        packedDayKData
            .filterNotNull()
            .map { packedList ->
                val powerIndexEntries = arrayListOf<BarEntry>()
                val timeStampList = arrayListOf<Long>()
                // Bars use the list position as x, the same as the candles in packedDayK, with
                // powerIndexAbsValue as the bar height. Time stamps are collected in the same
                // order.
                packedList.mapIndexed { indexInList, combineDataDTO ->
                    val powerIndexDataDTO = combineDataDTO.dayKPowerIndexDataDTO
                    timeStampList.add(combineDataDTO.kData.timeStamp)
                    powerIndexEntries.add(BarEntry(indexInList.toFloat(), powerIndexDataDTO.powerIndexAbsValue.toFloat()))
                }
                // Passes the untouched source list along with the derived bars and time stamps.
                DayKPackedCombineBarData(packedList, powerIndexEntries, timeStampList)
            }
            .asLiveData()
    }

    // 即時更新的能量值資料
    val realtimeDayKPowerIndex: LiveData<DayKRealtimeCombineBarData> = combineDayMinuteKUseCase.run {
        realtimeDayKData
            .filterNotNull()
            .map { dayKDTO ->
                val xIndex = dayKDTO.kData.index.toFloat()
                val powerIndexViewData = PowerIndexViewData(
                    index = xIndex,
                    barEntry = BarEntry(xIndex, dayKDTO.dayKPowerIndexDataDTO.powerIndexAbsValue.toFloat()),
                    showColorResourceId = dayKDTO.dayKPowerIndexDataDTO.showColorResourceId
                )
                // The color resource id is copied straight from the source, so this mapping makes
                // no color choice.
                DayKRealtimeCombineBarData(powerIndexData = powerIndexViewData, timeStamp = dayKDTO.kData.timeStamp)
            }
            .asLiveData()
    }

    // 空的能量值資料
    val accumulateEmptyPowerIndex: LiveData<DayKAccumulateCombineBarData> = combineDayMinuteKUseCase.run {
        // Emits a zero-height bar at each accumulate candle's kData.index. The bar chart gets an x
        // position for that candle but no value.
        accumulateDayKData
            .filterNotNull()
            .map {dayKDTO ->
                val xIndex = dayKDTO.kData.index
                DayKAccumulateCombineBarData(
                    index = xIndex,
                    barEntry = BarEntry(xIndex.toFloat(), 0f)
                )
            }
            .asLiveData()
    }

    // 依選取的 xIndex 取得日K高亮顯示資料，未選取時取最後一筆
    private val xIndexFlow = MutableStateFlow(Float.NaN)
    /**
     * combine re-emits whenever the list or the index changes. With an empty list or a NaN index
     * the result is the last item, or null for an empty list. Otherwise the float is truncated, so
     * 3.7 selects item 3, and an index past the end, or below 0 once truncated (-1.2 becomes -1),
     * gives null.
     */
    val dayKHighlightShowData = combineDayMinuteKUseCase.run {
        allDayKData
            .filterNotNull()
            .map { dtoList ->
                dtoList.map { dto -> dto.highlightShowData }
            }
            .combine(xIndexFlow) { dataList, xIndex ->
                if (dataList.isEmpty() || xIndex.isNaN()) {
                    dataList.lastOrNull()
                } else {
                    dataList.getOrNull(xIndex.toInt())
                }
            }
            .asLiveData()
    }

    /**
     * Holds the latest popup motion state. Because it is a StateFlow, assigning a value equal to
     * the current one notifies no observer.
     */
    private val highlightMotionState = MutableStateFlow(value = PopupWindowMotionState())
    val livePopupWindowMotionState = highlightMotionState.asLiveData()

    /**
     * Starts false, so observers see a not-ready popup until setHighlightWindowState(true) runs.
     */
    private val readyState = MutableStateFlow(false)
    val livePopupWindowReadyState = readyState.asLiveData()

    /**
     * Both calls forward to the use case. The LiveData above receive only what the use case's
     * flows emit.
     */
    fun subscribe() = combineDayMinuteKUseCase.subscribe()

    fun unsubscribe() = combineDayMinuteKUseCase.unsubscribe()

    fun clearHighlightMotionEvent() {
        // Resets the state to a default-constructed PopupWindowMotionState instead of null, so
        // observers always get a non-null value.
        highlightMotionState.value = PopupWindowMotionState()
    }

    fun setHighlightMotionEvent(state: PopupWindowMotionState) {
        highlightMotionState.value = state
    }

    fun setHighlightWindowState(isReady: Boolean) {
        // The value is set inside a coroutine on viewModelScope, so it changes after this call
        // returns, not during it. Setting the same value twice emits once.
        viewModelScope.launch {
            readyState.emit(isReady)
        }
    }

    fun setHighlightXIndex(xIndex: Float) {
        // Repeated NaN values count as equal here, so clearing the selection twice triggers only
        // one recalculation of dayKHighlightShowData.
        viewModelScope.launch {
            xIndexFlow.emit(xIndex)
        }
    }
}
