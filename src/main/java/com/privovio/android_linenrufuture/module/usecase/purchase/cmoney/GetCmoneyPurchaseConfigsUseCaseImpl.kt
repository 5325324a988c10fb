/*
 * Loads the list of purchase configs from the purchase repository on the injected dispatcher and
 * returns it as given. Any exception from the repository reaches the suspending caller.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.CmoneyPurchaseConfig
import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetCmoneyPurchaseConfigsUseCaseImpl(
    private val repository: CmoneyPurchaseRepository,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetCmoneyPurchaseConfigsUseCase {
    override suspend operator fun invoke(): List<CmoneyPurchaseConfig> {
        // Suspends the caller until the repository call completes on computeDispatcher.
        return withContext(computeDispatcher) {
            repository.getCmoneyPurchaseConfigs()
        }
    }
}
