/*
 * Fetches the in-app purchase configuration from the repository on a coroutine dispatcher that the
 * constructor lets callers replace, for example in tests.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.IapConfig
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIapConfigUseCaseImpl(
    private val repository: IapRepository,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
): GetIapConfigUseCase{
    override suspend fun invoke(): IapConfig {
        // withContext suspends the caller until the repository returns, then resumes it on its own
        // context with the config.
        return withContext(computeDispatcher) {
            repository.getIapConfig()
        }
    }
}
