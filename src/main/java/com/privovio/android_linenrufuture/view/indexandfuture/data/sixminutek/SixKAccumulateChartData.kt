package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 * 6分K x軸(index)每個點顯示資訊
 *
 * @property index X軸位置
 * @property kChartEntry 6分K K線
 * @property bullLineEntry 多方線
 * @property bearLineEntry 空方線
 * @property bullBoxEntry 多方線 Box
 * @property bearBoxEntry 空方線 Box
 * @property strongIndexEntry 強弱指標線
 * @property reverseLineEntry 反轉線
 * @property timestampEntry 時間戳記
 * @property timeStamp 時間
 */
data class SixKAccumulateChartData(
        val index: Float,
        // 累積線
        val kChartEntry: CandleEntry,
        val bullLineEntry: Entry,
        //空方線
        val bearLineEntry: Entry,
        // 多方線 Box
        val bullBoxEntry: Entry,
        // 空方線 Box
        val bearBoxEntry: Entry,
        // 強弱指標線
        val strongIndexEntry: Entry,
        // 反轉線
        val reverseLineEntry : Entry,
        // 時間戳記
        val timestampEntry : TimestampEntry,
        // 時間
        val timeStamp: Long)
