package com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity

/**
 *
 * @property timePeriod 訂閱時間範圍
 * @property salePrice 優惠後的價格包含單位 此價格顯示於購買按鈕
 * @property originPrice 原始價格 包含單位
 * @property buttonText 按鈕文字
 * @property buttonTopText 按鈕文字上方的說明
 */
data class IapConfig(
    val timePeriod: TimePeriod = TimePeriod.SEASON,
    val salePrice: String = "",
    val originPrice: String = "",
    val buttonText: String = "",
    val buttonTopText: String = ""
)
