package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 *
 *<p>
 * 六分鐘k籤組合圖資料
 *</p>
 *<p>
 * | 參數                    | 功能                                     |
 * | ----------------------- | ---------------------------------------- |
 * | [kChartList]            | K棒清單                                  |
 * | [bullLineList]          | 列表-向上趨勢線                           |
 * | [bearLineList]          | 列表-向下趨勢線                           |
 * </p>
 */
data class SixKCombinedChartData(
    val kChartList: List<CandleEntry>,
    val bullLineList: List<Entry>,
    val bearLineList: List<Entry>,
    val bullBox: List<Entry>,
    val bearBox: List<Entry>,
    val strongIndexList: List<Entry>,
    val reverseLineList: List<Entry>,
    val defaultChartSetting: List<ChartSettingState>,
    val timeEntries : List<TimestampEntry>,
    val powerIndexDTOList: List<Entry>,
    val timeStampList: List<Long>,
)
