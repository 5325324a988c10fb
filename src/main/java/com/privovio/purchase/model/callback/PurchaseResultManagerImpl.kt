/*
 * Keeps one pending CompletableDeferred per request code: registerCallback creates and stores it,
 * onPurchaseUpdate completes it with the billing result and purchases, and unregisterCallback
 * drops it so later updates for that code are ignored.
 */
package com.privovio.purchase.model.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred

/**
 * 維護購買結果具體實現
 *
 * @constructor Create empty Purchase result manager impl
 */
internal class PurchaseResultManagerImpl : PurchaseResultManager {
    private val callbacks = HashMap<Int, CompletableDeferred<PurchasesResult>>()

    override fun onPurchaseUpdate(
        requestCode: Int,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        callbacks[requestCode]?.complete(PurchasesResult(billingResult, purchases))
    }

    override fun registerCallback(requestCode: Int): CompletableDeferred<PurchasesResult> {
        val completableDeferred = CompletableDeferred<PurchasesResult>()
        // Registering a request code already in use replaces the earlier deferred, which then can
        // never be completed here.
        this.callbacks[requestCode] = completableDeferred
        return completableDeferred
    }

    override fun unregisterCallback(requestCode: Int) {
        this.callbacks.remove(requestCode)
    }
}
