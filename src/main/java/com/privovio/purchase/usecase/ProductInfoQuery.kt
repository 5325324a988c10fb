/*
 * Queries Play product details for one product through queryProductInfo; a successful Result may
 * still hold null.
 */
package com.privovio.purchase.usecase

import com.android.billingclient.api.ProductDetails
import com.privovio.purchase.model.product.Product

/**
 * 查詢指定的產品資訊
 * */
suspend fun productInfoQuery(
    useCase: BillingUseCaseImpl,
    product: Product
): Result<List<ProductDetails>?> {
    return useCase.queryProductInfo(product)
}
