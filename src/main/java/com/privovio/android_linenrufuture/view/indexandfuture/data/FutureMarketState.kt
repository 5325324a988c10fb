package com.privovio.android_linenrufuture.view.indexandfuture.data

/**
 * 期貨市場狀態
 *
 */
data class FutureMarketState(
    /**
     * 開盤時間
     * e.g.1661495400000
     */
    val openTime: Long,
    /**
     * 收盤時間
     * e.g.1661495400000
     */
    val closeTime: Long,
    /**
     * 是否開盤中
     * 此狀態為虛擬的狀態資料方便判斷
     */
    val isMarketOpen: Boolean,
)
