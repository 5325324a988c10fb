/*
 * Runs a purchase through the repository for a given Activity on a replaceable dispatcher and
 * hands back its Result, whose authorization type may be null.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import android.app.Activity
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType
import com.privovio.android_linenrufuture.repositories.purchase.IapRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseUseCaseImpl(
    private val repository: IapRepository,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.Default
) : PurchaseUseCase {

    override suspend operator fun invoke(activity: Activity): Result<EnRuFutureAuthorizationType?> {
        // The Activity is passed on unchanged; the default Dispatchers.Default moves the
        // repository call off the caller's thread.
        return withContext(computeDispatcher) { repository.purchase(activity) }
    }
}
