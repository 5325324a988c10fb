/*
 * Recovers an earlier purchase by returning the repository's Result directly; unlike the purchase
 * and config calls, it does not switch dispatcher, so it runs in the caller's coroutine context.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository

class RecoverPurchaseUseCaseImpl(
    private val repository: IapRepository
) : RecoverPurchaseUseCase {

    override suspend operator fun invoke(): Result<EnRuFutureAuthorizationType?> {
        return repository.recoverPurchase()
    }
}
