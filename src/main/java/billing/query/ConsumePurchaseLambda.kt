/*
 * Consumes a purchase through the billing client's suspending consumePurchase extension and
 * returns its result unchanged.
 */
package billing.query

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import com.privovio.purchase.usecase.BillingUseCaseImpl

private suspend fun BillingUseCaseImpl.consumePurchaseLambda(consumeParams: ConsumeParams) =
    billingClient.consumePurchase(consumeParams)
