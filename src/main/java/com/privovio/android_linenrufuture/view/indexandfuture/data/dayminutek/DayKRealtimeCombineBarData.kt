package com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.PowerIndexViewData

/**
 * 合併bar將要代表的單日資料物件
 */
data class DayKRealtimeCombineBarData(
    val powerIndexData: PowerIndexViewData,
    val timeStamp: Long,
)
