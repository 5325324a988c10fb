package com.privovio.android_linenrufuture.model.entity

/**
 * 期貨資料
 * @param commKey 商品代號
 * @param tradeDate 交易日期
 * @param commodityName 商品名稱
 * @param openTime 開盤時間(毫秒時間戳)
 * @param closeTime 收盤時間(毫秒時間戳)
 */
data class FutureCommodityData(
    val commKey: String,
    val tradeDate: Long,
    val commodityName: String,
    val openTime: Long,
    val closeTime: Long
)
