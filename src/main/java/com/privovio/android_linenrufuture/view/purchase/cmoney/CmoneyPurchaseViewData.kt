/*
 * Immutable state for the purchase screen; its defaults are what is shown until any plan
 * configuration has loaded.
 */
package com.privovio.android_linenrufuture.view.purchase.cmoney

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.TimePeriod

data class CmoneyPurchaseViewData(
    val timePeriod: TimePeriod = TimePeriod.YEAR,
    val salePrice: String = "",
    val buttonText: String = "",
    val buttonTopText: String = "",
    val webUrl: String = "",
    val planViewDataList: List<PlanViewData> = emptyList()
)
