/*
 * Turns each purchase into an in-app receipt from its token and first product id; an empty
 * products list throws.
 */
package billing.query

import com.android.billingclient.api.Purchase
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt

fun ToInAppReceiptsCoroutine(
    purchases: List<Purchase>
) = purchases.map {
    InAppGoogleReceipt(
        googleToken = it.purchaseToken,
        productId = it.products.first()
    )
}
