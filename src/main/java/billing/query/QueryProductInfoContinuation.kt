package billing.query

import com.privovio.purchase.usecase.BillingUseCaseImpl

/**
 * 查詢商品資訊
 */
suspend fun BillingUseCaseImpl.QueryProductInfoContinuation() = queryProductInfo(null)
