/*
 * Suspending use case that answers one call with the in-app purchase configuration.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.iap

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.IapConfig

/**
 * Suspends, then yields the IapConfig.
 */
interface GetIapConfigUseCase {
    suspend operator fun invoke(): IapConfig
}
