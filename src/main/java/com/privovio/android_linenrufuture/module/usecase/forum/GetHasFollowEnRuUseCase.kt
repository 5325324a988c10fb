package com.privovio.android_linenrufuture.module.usecase.forum

/**
 * Suspends until the follow state is known.
 */
interface GetHasFollowEnRuUseCase {
    suspend operator fun invoke(): Boolean
}
