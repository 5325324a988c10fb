package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.CmoneyPurchaseConfig

/**
 * Suspends, then yields the list of purchase configs; the list itself may hold any number of
 * entries.
 */
interface GetCmoneyPurchaseConfigsUseCase {
    suspend operator fun invoke(): List<CmoneyPurchaseConfig>
}
