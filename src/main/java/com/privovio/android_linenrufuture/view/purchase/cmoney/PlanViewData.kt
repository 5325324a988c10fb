/*
 * One row of the plan list, copied from a config, with isSelected computed by the view model.
 */
package com.privovio.android_linenrufuture.view.purchase.cmoney

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.TimePeriod

data class PlanViewData(
    val timePeriod: TimePeriod,
    val origin: String,
    val sale: String,
    val salePerMonth: String,
    val discount: String,
    val isSelected: Boolean
)
