/*
 * Returns purchase records for the given products by calling the use case's getPurchasesByType
 * with ProductType.Subscription.
 */
package com.privovio.purchase.usecase

import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType

/**
 * 分析訂閱性商品陣列，並回傳交易紀錄
 * */
suspend fun subscriptionPurchasesFetcher(
    useCase: BillingUseCaseImpl,
    products: List<Product>
): Result<PurchaseRecords> {
    return useCase.getPurchasesByType(products, ProductType.Subscription)
}
