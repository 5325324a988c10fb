/*
 * Checks auth through the purchase repository on the injected dispatcher. When the check succeeds,
 * its Boolean is written back with updateAuth before the same Result is returned.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney

import com.privovio.android_linenrufuture.repositories.purchase.CmoneyPurchaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateAndGetAuthUseCaseImpl(
    private val repository: CmoneyPurchaseRepository,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : UpdateAndGetAuthUseCase {
    override suspend fun invoke(): Result<Boolean> {
        return withContext(computeDispatcher) {
            // apply returns the original Result, so a failure passes through unchanged and skips
            // updateAuth.
            repository.hasAuth().apply {
                onSuccess {
                    repository.updateAuth(it)
                }
            }
        }
    }
}
