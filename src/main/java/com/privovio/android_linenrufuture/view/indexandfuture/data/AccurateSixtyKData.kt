package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK

/**
 * 精準六十分線圖資料
 * @param timeStamp 時間戳
 * @param index 六十分線圖資料位置索引
 * @param close 收盤價
 * @param high 最高價
 * @param low 最低價
 * @param open 開盤價
 * @param twentyMa 二十天線
 * @param hundredMa 一百天線
 */
data class AccurateSixtyKData(
    override val timeStamp: Long,
    override val index: Int,
    override val open: Double,
    override val high: Double,
    override val low: Double,
    override val close: Double,
    override val twentyMa: Double,
    override val hundredMa: Double
) : BaseSixtyKData {
    /**
     * index is not read from sixtyMinuteK; the caller passes this bar's position in the
     * sixty-minute list. Values are read once here, with ma20 and ma100 becoming twentyMa and
     * hundredMa.
     */
    constructor(index: Int, sixtyMinuteK: LinEnruSixtyMinuteK):this(
        timeStamp = sixtyMinuteK.timestamp,
        index = index,
        open = sixtyMinuteK.open,
        high = sixtyMinuteK.high,
        low = sixtyMinuteK.low,
        close = sixtyMinuteK.close,
        twentyMa = sixtyMinuteK.ma20,
        hundredMa = sixtyMinuteK.ma100
    )
}
