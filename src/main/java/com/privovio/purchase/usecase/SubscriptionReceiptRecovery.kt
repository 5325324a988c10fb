/*
 * Sends subscription receipts to the backend's recovery endpoint through the use case's billingWeb
 * and returns its Result unchanged.
 */
package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.common.SubGoogleReceipt

/**
 * 呼叫自家後台提供帶入交易紀錄給後台
 * 訂閱商品API
 * */
suspend fun subscriptionReceiptRecovery(
    useCase: BillingUseCaseImpl,
    subscriptionReceipt: List<SubGoogleReceipt>
): Result<Unit> {
    return useCase.billingWeb.recoveryGoogleSubReceipt(subscriptionReceipt)
}
