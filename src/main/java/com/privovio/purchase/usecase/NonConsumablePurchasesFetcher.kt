/*
 * Returns purchase records for the given products by calling the use case's getPurchasesByType
 * with ProductType.NonConsumable and passes its Result straight through.
 */
package com.privovio.purchase.usecase

import com.privovio.purchase.model.product.Product
import com.privovio.purchase.model.product.ProductType

/**
 * 分析非消耗性商品陣列，並回傳交易紀錄
 * */
suspend fun nonConsumablePurchasesFetcher(
    useCase: BillingUseCaseImpl,
    products: List<Product>
): Result<PurchaseRecords> {
    return useCase.getPurchasesByType(products, ProductType.NonConsumable)
}
