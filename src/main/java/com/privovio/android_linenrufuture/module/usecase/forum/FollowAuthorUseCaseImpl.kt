/*
 * Marks the current user as following the EnRu account by passing the repository's result through
 * unchanged.
 */
package com.privovio.android_linenrufuture.module.usecase.forum

import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository

class FollowAuthorUseCaseImpl(
    private val forumOceanRepository: ForumOceanRepository
) : FollowAuthorUseCase {
    override suspend operator fun invoke(): Result<Unit> {
        return forumOceanRepository.followEnRu()

    }
}
