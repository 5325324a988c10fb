/*
 * Keeps only the owned purchases of one product type that contain the id of a given product of
 * that same type.
 */
package billing.query

import com.android.billingclient.api.Purchase
import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType
import com.privovio.purchase.usecase.BillingUseCaseImpl

private suspend fun BillingUseCaseImpl.filterOwnedPurchasesLambda(
    productType: ProductType,
    products: List<Product>
): Result<List<Purchase>> = kotlin.runCatching {
    // getOrThrow rethrows a failed owned-purchase query for runCatching to catch; products of
    // other types never match.
    queryOwnedPurchases(productType).getOrThrow().filter { purchase ->
        products.filter { product ->
            product.type == productType
        }.any { product ->
            purchase.products.any { ownedId ->
                ownedId == product.id
            }
        }
    }
}
