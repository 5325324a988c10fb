/*
 * Fetches company product information through the use case's billingWeb and returns its Result
 * unchanged.
 */
package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation

/**
 * 從公司取得商品詳細資訊
 * */
suspend fun productInfoFetcher(useCase: BillingUseCaseImpl): Result<List<ProductInformation>> {
    return useCase.billingWeb.getProductInfo()
}
