/*
 * Turns each six-minute K DTO into one SixKRealtimeChartData and emits it to the wrapped
 * collector, one output per input and in input order. It builds the same candle, line and
 * timestamp entries as the accumulate mapping, and also adds a power index entry. All of these
 * share the x given by the K index, so everything for one bar sits on one chart column.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeChartData
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.FlowCollector

class RealtimeChartMapCollector(private val collector: FlowCollector<SixKRealtimeChartData>) :
    FlowCollector<LinEnRuSixMinuteKDTO> {
    override suspend fun emit(value: LinEnRuSixMinuteKDTO) {
        // Logs the whole DTO, through its string form, on every update before any mapping.
        Logg.debugLog("小美6分K_即時", "小美6分K_即時 update $value")
        val kData = value.kData
        // Every entry below uses this x; index 15 places the candle, each line, the power index
        // and the timestamp marker at x = 15f.
        val index = value.kData.index.toFloat()

        // The bull line is passed as bullLineEnter, and the power index value comes from
        // powerIndexDataDTO's powerIndexAbsValue rather than from kData. The timestamp entry
        // carries isDailyFirst together with the bar's timestamp.
        collector.emit(
            SixKRealtimeChartData(
                index = index,
                kChartEntry =
                CandleEntry(
                    /* x = */ index,
                    /* shadowHigh = */ kData.high.toFloat(),
                    /* shadowLow = */ kData.low.toFloat(),
                    /* open = */ kData.open.toFloat(),
                    /* close = */ kData.close.toFloat(),
                ),
                bullLineEnter = Entry(
                    index,
                    kData.bullHorn.toFloat()
                ),
                bearLineEntry = Entry(
                    index,
                    kData.bearHand.toFloat()
                ),
                bullBoxEntry = Entry(
                    index,
                    kData.boxBullLine.toFloat()
                ),
                bearBoxEntry = Entry(
                    index,
                    kData.boxBearLine.toFloat()
                ),
                strongIndexEntry = Entry(
                    index,
                    kData.strongLine.toFloat()
                ),
                reverseLineEntry = Entry(
                    index,
                    kData.reverseLine.toFloat()
                ),
                powerIndexEntry = Entry(
                    index,
                    value.powerIndexDataDTO.powerIndexAbsValue.toFloat()
                ),
                timestampEntry = TimestampEntry(
                    index,
                    value.isDailyFirst,
                    kData.timeStamp
                ),
                timeStamp = kData.timeStamp
            )
        )
    }
}
