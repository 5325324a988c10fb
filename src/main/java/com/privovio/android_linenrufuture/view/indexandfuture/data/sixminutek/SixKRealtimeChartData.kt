/*
 * Bundles everything the realtime six-minute K chart plots at one x index: a candle entry, several
 * line and box entries, a timestamp entry and the raw timestamp.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

data class SixKRealtimeChartData(
    val index: Float,
    val kChartEntry: CandleEntry,
    val bullLineEnter: Entry,
    val bearLineEntry: Entry,
    val bullBoxEntry: Entry,
    val bearBoxEntry: Entry,
    val strongIndexEntry: Entry,
    val reverseLineEntry: Entry,
    val powerIndexEntry: Entry,
    val timestampEntry: TimestampEntry,
    val timeStamp: Long
)
