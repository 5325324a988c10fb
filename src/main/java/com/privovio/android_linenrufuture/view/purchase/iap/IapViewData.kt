package com.privovio.android_linenrufuture.view.purchase.iap

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.TimePeriod

/**
 * @param timePeriod 時間區間
 * @param salePrice 售價
 * @param originPrice 原價
 * @param buttonText 訂閱按鈕的文字
 * @param buttonTopText 訂閱按鈕上層的文字
 */
data class IapViewData(
    val timePeriod: TimePeriod = TimePeriod.SEASON,
    val salePrice: String = "",
    val originPrice: String = "",
    val buttonText: String = "",
    val buttonTopText: String = "",
) {

}
