/*
 * Maps each Play Billing response code to a fixed PurchaseException.Google value, so callers can
 * branch on the failure's type.
 */
package com.privovio.purchase.extension

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.privovio.purchase.model.exception.PurchaseException

/**
 * The Google failure that a billing result's response code stands for; a code without its own
 * type becomes [PurchaseException.Google.Error] with the debug message.
 */
fun BillingResult.asException(): PurchaseException.Google = when (responseCode) {
    // OK is not listed either, so an OK result passed here also comes back as Error with its debug
    // message.
    BillingResponseCode.SERVICE_TIMEOUT -> PurchaseException.Google.ServiceTimeout
    BillingResponseCode.FEATURE_NOT_SUPPORTED -> PurchaseException.Google.FeatureNotSupported
    BillingResponseCode.SERVICE_DISCONNECTED -> PurchaseException.Google.ServiceDisconnected
    BillingResponseCode.USER_CANCELED -> PurchaseException.Google.UserCancel
    BillingResponseCode.SERVICE_UNAVAILABLE -> PurchaseException.Google.ServiceUnavailable
    BillingResponseCode.BILLING_UNAVAILABLE -> PurchaseException.Google.BillingUnavailable
    BillingResponseCode.ITEM_UNAVAILABLE -> PurchaseException.Google.ItemUnavailable
    BillingResponseCode.DEVELOPER_ERROR -> PurchaseException.Google.DeveloperError
    BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseException.Google.ItemAlreadyOwned
    BillingResponseCode.ITEM_NOT_OWNED -> PurchaseException.Google.ItemAlreadyNotOwned
    else -> PurchaseException.Google.Error(debugMessage)
}
