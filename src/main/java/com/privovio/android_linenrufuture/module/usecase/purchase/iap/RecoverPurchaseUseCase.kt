package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType

/**
 * Suspends; the restored authorization type or the failure comes back wrapped in a Result.
 */
interface RecoverPurchaseUseCase {
    suspend operator fun invoke(): Result<EnRuFutureAuthorizationType?>
}
