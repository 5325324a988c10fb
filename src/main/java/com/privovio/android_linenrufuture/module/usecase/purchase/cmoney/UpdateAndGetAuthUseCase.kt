package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney

/**
 * Suspends; the Boolean or the failure travels inside the Result.
 */
interface UpdateAndGetAuthUseCase {
    suspend operator fun invoke(): Result<Boolean>
}
