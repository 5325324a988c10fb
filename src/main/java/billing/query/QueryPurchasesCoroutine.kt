/*
 * Queries the billing client for the purchases of one product type, suspending until the result
 * arrives.
 */
package billing.query

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.privovio.purchase.model.product.ProductType
import com.privovio.purchase.usecase.BillingUseCaseImpl

/**
 * 查詢交易紀錄
 */
suspend fun BillingUseCaseImpl.QueryPurchasesCoroutine(
    productType: ProductType
): PurchasesResult {
    // The params carry only the product type, mapped through its origin value.
    val queryPurchasesParams = QueryPurchasesParams.newBuilder()
       .setProductType(productType.origin)
       .build()
    return billingClient.queryPurchasesAsync(queryPurchasesParams)
}
