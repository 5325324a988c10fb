package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage

/**
 * Refresh the cached page on success, otherwise pass the failure on to [block]
 */
internal class CacheRefreshOrFailBlock(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val isAnnouncement: Boolean,
) {
    /**
     * Unlike CacheRefreshOnSuccess, a failure is passed to block with its own throwable instead of
     * being dropped.
     */
    suspend operator fun invoke(result: Result<Boolean>) {
        result.onSuccess {
            // success, refresh
            repository.localDataSource.getCacheForumPage(block, isAnnouncement)
        }.onFailure { throwable ->
            block.invoke(Result.failure(throwable))
        }
    }
}
