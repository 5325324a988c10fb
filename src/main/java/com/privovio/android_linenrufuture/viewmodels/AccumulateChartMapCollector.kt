/*
 * Turns each six-minute K DTO into one SixKAccumulateChartData and passes it straight to the
 * wrapped collector, with no buffering or filtering, so output order matches input order. Every
 * entry it builds shares one x value, the K index as a Float, so the candle, the six line series
 * and the timestamp marker all land on the same chart column.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateChartData
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.FlowCollector

class AccumulateChartMapCollector(private val collector: FlowCollector<SixKAccumulateChartData>) :
    FlowCollector<LinEnRuSixMinuteKDTO> {
    override suspend fun emit(value: LinEnRuSixMinuteKDTO) {
        val kData = value.kData
        // This x is reused for every entry below; for example index 42 puts the candle, all six
        // lines and the timestamp marker at x = 42f.
        val index = value.kData.index.toFloat()

        // CandleEntry takes x, shadow high, shadow low, open and close in that order, so the high
        // and low here set the wick ends and open and close set the body.
        collector.emit(
            SixKAccumulateChartData(
                index = index,
                kChartEntry = CandleEntry(
                    index,
                    kData.high.toFloat(),
                    kData.low.toFloat(),
                    kData.open.toFloat(),
                    kData.close.toFloat()
                ),
                bullLineEntry = Entry(
                    index,
                    kData.bullHorn.toFloat(),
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
