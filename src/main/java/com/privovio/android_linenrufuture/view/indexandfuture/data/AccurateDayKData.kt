package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK

/**
 * 精準日 K 資料
 * @param timeStamp 時間戳
 * @param index 日 K 資料位置索引
 * @param open 開盤價
 * @param high 最高價
 * @param low 最低價
 * @param close 收盤價
 * @param twentyMa 二十天線
 * @param hundredMa 一百天線
 *
 * @see BaseDayKData
 */
data class AccurateDayKData(
    override val timeStamp: Long,
    override val index: Int,
    override val open: Double,
    override val high: Double,
    override val low: Double,
    override val close: Double,
    override val twentyMa: Double,
    override val hundredMa: Double
) : BaseDayKData {
    /**
     * Builds from one day K record. index is not read from dayK; the caller passes its position in
     * the day K list. ma20 and ma100 become twentyMa and hundredMa.
     */
    constructor(index: Int,dayK: LinEnRuDayK):this(
        timeStamp = dayK.timestamp,
        index = index,
        open = dayK.open,
        high = dayK.high,
        low = dayK.low,
        close = dayK.close,
        twentyMa = dayK.ma20,
        hundredMa = dayK.ma100
    )
}
