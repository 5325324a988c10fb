package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget

/**
 * 日K棒累計實作
 * @param timeStamp 時間戳記
 * @param index 座標系
 * @param open 開盤價
 * @param high 最高價
 * @param low 最低價
 * @param close 收盤價
 */
data class AccumulateDayKData(
    override val timeStamp: Long,
    override val index: Int,
    override val open: Double,
    override val high: Double,
    override val low: Double,
    override val close: Double,
    override val twentyMa: Double = Double.NaN,
    override val hundredMa: Double = Double.NaN
) : BaseDayKData {

    /**
     * @param index 座標系
     * @param data 累加資料
     */
    constructor(
        index: Int,
        data: AccumulateFuturesCalculationTarget
    ) : this(
        data.dealTimeInMillis,
        index,
        data.open,
        data.high,
        data.low,
        data.dealPrice
    )
}
