/*
 * Launches the billing flow for one product and suspends until the purchase result arrives through
 * the callback registry. Subscriptions carry the default offer's token. While the wait lasts,
 * purchaseResultState reads Purchase, and it reads Idle again afterward, whatever the outcome.
 */
package billing.query

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesResult
import com.privovio.purchase.extension.asException
import com.privovio.purchase.extension.defaultSubscriptionOfferDetails
import com.privovio.purchase.extension.isSubs
import com.privovio.purchase.extension.safeSetOfferToken
import com.privovio.purchase.model.callback.PurchaseResultState
import com.privovio.purchase.usecase.BillingUseCaseImpl

private suspend fun BillingUseCaseImpl.launchBillingFlowLambda(
    productDetails: ProductDetails,
    activity: Activity
): Result<PurchasesResult> = run {
    // Non-subscription products, and subscriptions without default offer details, pass a null
    // token to safeSetOfferToken.
    val offerToken =
        if (productDetails.isSubs) productDetails.defaultSubscriptionOfferDetails?.offerToken else null
    val productDetailsParamsList =
        listOf(
            BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)
                .safeSetOfferToken(offerToken)
                .build()
        )
    val billingFlowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .build()
    val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
    // Any response code other than OK becomes a failure at once, leaving the state and the
    // registry untouched.
    if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
        try {
            purchaseResultState.value =
                PurchaseResultState.Purchase
            // 100 is the id under which the purchase result callback is registered
            val result = callbackRegistry.registerCallback(100).await()
            Result.success(result)
        } catch (exception: Exception) {
            // A CancellationException thrown by the wait is an Exception, so it is returned here
            // as a failure instead of propagating.
            Result.failure(exception)
        } finally {
            // Unregistering here means no registration under 100 outlives this call.
            callbackRegistry.unregisterCallback(100)
            purchaseResultState.value =
                PurchaseResultState.Idle
        }
    } else {
        Result.failure(billingResult.asException())
    }
}
