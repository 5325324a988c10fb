package com.privovio.android_linenrufuture.module.usecase.purchase.iap

/**
 * Closing counterpart of StartConnectionUseCase; returns nothing, so no failure reaches the
 * caller.
 */
interface EndConnectionUseCase {
    operator fun invoke()
}
