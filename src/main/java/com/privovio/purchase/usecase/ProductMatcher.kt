package com.privovio.purchase.usecase

import com.android.billingclient.api.ProductDetails
import com.privovio.backend2.billing.service.api.getproductinfo.ProductInformation
import com.privovio.purchase.model.exception.PurchaseException
import com.privovio.purchase.model.product.Product

/**
 * 根據product id 比對出自家與google回傳的data
 *
 * @param companyList company productList
 * @param googleList Google productList
 * @param product product model
 *
 * @return Pair 1: company product info 2: google product info
 * @throws PurchaseException.CompanyProductNotExist 未從company取得的商品
 * @throws PurchaseException.GoogleProductNotExist 未從Google取得的商品
 * */
fun productMatcher(
    companyList: List<ProductInformation>,
    googleList: List<ProductDetails>,
    product: Product
): Pair<ProductInformation, ProductDetails> {
    // The company list is checked first, so an id missing from both lists throws
    // CompanyProductNotExist.
    val productInfo = companyList.find { product.id == it.productId }
        ?: throw PurchaseException.CompanyProductNotExist
    // find keeps the first match; later entries with the same productId are ignored.
    val productDetails = googleList.find { product.id == it.productId }
        ?: throw PurchaseException.GoogleProductNotExist
    return productInfo to productDetails
}
