/*
 * Ends the purchase connection by handing the call straight to the injected IapRepository; nothing
 * is returned.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import com.privovio.android_linenrufuture.repositories.purchase.IapRepository

class EndConnectionUseCaseImpl(
    private val repository: IapRepository
): EndConnectionUseCase{
    override fun invoke() {
        repository.endConnection()
    }
}
