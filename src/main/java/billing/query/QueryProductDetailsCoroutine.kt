package billing.query

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.privovio.purchase.usecase.BillingUseCaseImpl

/**
 * QueryProductDetails
 */
suspend fun BillingUseCaseImpl.QueryProductDetailsCoroutine(
    queryProductDetailsParams: QueryProductDetailsParams
): ProductDetailsResult {
    // 取得商品詳細資訊
    return billingClient.queryProductDetails(queryProductDetailsParams)
}
