/*
 * Sends in-app receipts to the backend's recovery endpoint through the use case's billingWeb and
 * returns its Result unchanged.
 */
package com.privovio.purchase.usecase

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt

/**
 * 呼叫自家後台提供帶入交易紀錄給後台
 * 內購商品API
 * */
suspend fun inAppReceiptRecovery(
    useCase: BillingUseCaseImpl,
    inAppReceipts: List<InAppGoogleReceipt>
): Result<Unit> {
    return useCase.billingWeb.recoveryGoogleInAppReceipt(inAppReceipts)
}
