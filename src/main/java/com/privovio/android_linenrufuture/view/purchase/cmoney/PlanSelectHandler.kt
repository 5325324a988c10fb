/*
 * Turns plan taps into selectPlan calls with the tapped plan's period.
 */
package com.privovio.android_linenrufuture.view.purchase.cmoney

class PlanSelectHandler(private val fragment: CmoneyPurchaseFragment) : (PlanViewData) -> Unit {
    override fun invoke(it: PlanViewData) {
        fragment.viewModel.selectPlan(it.timePeriod)
    }
}
