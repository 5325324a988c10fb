package com.privovio.android_linenrufuture.module.usecase.forum

/**
 * Suspends; a failed follow comes back inside the Result, not as a thrown exception.
 */
interface FollowAuthorUseCase {
    suspend operator fun invoke(): Result<Unit>
}
