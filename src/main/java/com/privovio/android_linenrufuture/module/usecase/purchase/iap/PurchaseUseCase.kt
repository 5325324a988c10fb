package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import android.app.Activity
import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType

/**
 * Needs a live Activity; the granted authorization type or the failure arrives inside the Result.
 */
interface PurchaseUseCase {
    suspend operator fun invoke(activity: Activity): Result<EnRuFutureAuthorizationType?>
}
