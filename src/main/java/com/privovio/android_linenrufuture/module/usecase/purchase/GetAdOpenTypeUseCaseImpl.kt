/*
 * Fetches the ad open type from the purchase repository, switching to the injected dispatcher for
 * the call and returning the repository's value unchanged.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase

import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType
import com.privovio.android_linenrufuture.repositories.purchase.PurchaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAdOpenTypeUseCaseImpl(
    private val repository: PurchaseRepository,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : GetAdOpenTypeUseCase {
    override suspend operator fun invoke(): AdOpenType {
        // The constructor defaults to Dispatchers.Default, and callers may pass another dispatcher
        // to run the lookup elsewhere.
        return withContext(computeDispatcher) {
            repository.getAdOpenType()
        }
    }
}
