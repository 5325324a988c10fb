package com.privovio.android_linenrufuture.module.usecase.purchase

import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType

/**
 * Suspends, then yields which purchase path applies: IAP or CMONEY.
 */
interface GetAdOpenTypeUseCase {
    suspend operator fun invoke(): AdOpenType
}
