package com.privovio.purchase.model.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Takes a purchase flow's result from Google Play to the purchase waiting under [requestCode].
 */
interface PurchaseResultDelegate {
    fun onPurchaseUpdate(requestCode: Int, billingResult: BillingResult, purchases: List<Purchase>)
}
