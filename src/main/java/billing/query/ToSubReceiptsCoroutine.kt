/*
 * Turns each purchase into a subscription receipt from its token and first product id; an empty
 * products list throws.
 */
package billing.query

import com.android.billingclient.api.Purchase
import com.privovio.backend2.billing.service.common.SubGoogleReceipt

fun ToSubReceiptsCoroutine(
    purchases: List<Purchase>
) = purchases.map {
    SubGoogleReceipt(
        googleToken = it.purchaseToken,
        productId = it.products.first()
    )
}
