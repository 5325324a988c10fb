/*
 * Turns each whole list of six-minute K items into one combined chart payload. A single pass over
 * the list builds a candle series plus parallel line, timestamp and power-index series, all placed
 * by list position, then emits the bundle downstream together with the current chart settings.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKCombinedChartData
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives lists from CombinedChartMapFlow and reads the model only for its shared chart settings.
 */
class CombinedChartMapCollector(
    private val collector: FlowCollector<SixKCombinedChartData>,
    private val model: SixMinuteKViewModel
) : FlowCollector<List<LinEnRuSixMinuteKDTO>> {

    override suspend fun emit(value: List<LinEnRuSixMinuteKDTO>) {
        // Every series is rebuilt from scratch on each emission, so no state carries over between
        // lists.
        val bullHornLineEntries = ArrayList<Entry>()
        val bearHandLineEntries = ArrayList<Entry>()
        val boxBullEntries = ArrayList<Entry>()
        val boxBearEntries = ArrayList<Entry>()
        val strongEntries = ArrayList<Entry>()
        val reverseEntries = ArrayList<Entry>()
        val timeStampsList = ArrayList<Long>()
        val timestampEntryList = java.util.ArrayList<TimestampEntry>()
        val valueColorsList = ArrayList<Entry>()
        // The settings are read once per list, so a changed setting appears with the next emitted
        // list.
        val sixMinuteKChartSetting = model.sharedPreference.sixMinuteKChartSettingList
        // The x value is the item's position in this list, not the bar's own index, so three items
        // give x values 0, 1 and 2 in every series. The lambda fills the side lists and returns
        // the candle entry, which keeps all series the same length.
        val candleEntries = value.mapIndexed { index, item ->
            val data = item.kData
            val idx = index.toFloat()
            val bullHornLineValue = Entry(idx, data.bullHorn.toFloat())
            bullHornLineEntries.add(bullHornLineValue)
            val bearHandLineValue = Entry(idx, data.bearHand.toFloat())
            // Inserting at index is the same as appending here, because each list holds exactly
            // index elements at this point.
            bearHandLineEntries.add(index, bearHandLineValue)
            val boxBullEntry = Entry(idx, data.boxBullLine.toFloat())
            boxBullEntries.add(index, boxBullEntry)
            val boxBearEntry = Entry(idx, data.boxBearLine.toFloat())
            boxBearEntries.add(index, boxBearEntry)
            val strongEntry = Entry(idx, data.strongLine.toFloat())
            strongEntries.add(index, strongEntry)
            val reverseEntry = Entry(idx, data.reverseLine.toFloat())
            reverseEntries.add(index, reverseEntry)
            val timeStamp = data.timeStamp
            timeStampsList.add(index, timeStamp)
            val timestampEntry = TimestampEntry(idx, item.isDailyFirst, timeStamp)
            timestampEntryList.add(index, timestampEntry)
            val powerIndexLineValue =
                Entry(
                    idx,
                    (item.powerIndexDataDTO.powerIndexAbsValue).toFloat()
                )
            valueColorsList.add(
                index,
                powerIndexLineValue
            )
            // MPAndroidChart reads these arguments as x, shadow high, shadow low, open and close.
            CandleEntry(
                idx, data.high.toFloat(), data.low.toFloat(), data.open.toFloat(), data.close.toFloat()
            )
        }
        val combinedChartData = SixKCombinedChartData(
            kChartList = candleEntries,
            bullLineList = bullHornLineEntries,
            bearLineList = bearHandLineEntries,
            bullBox = boxBullEntries,
            bearBox = boxBearEntries,
            strongIndexList = strongEntries,
            reverseLineList = reverseEntries,
            defaultChartSetting = sixMinuteKChartSetting,
            timeEntries = timestampEntryList,
            powerIndexDTOList = valueColorsList,
            timeStampList = timeStampsList
        )
        // An empty input list still emits a payload whose series are all empty.
        collector.emit(combinedChartData)
    }
}
