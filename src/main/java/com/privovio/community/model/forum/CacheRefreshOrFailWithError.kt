/*
 * It reacts to a Boolean outcome. On success it reloads the cached forum page for the chosen feed
 * into block. On failure block receives the error t given at construction, and the result's own
 * exception is discarded.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage

/**
 * Refresh when success, or report failure with [t]
 */
internal class CacheRefreshOrFailWithError(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val isAnnouncement: Boolean,
    private val t: Throwable
) {
    suspend operator fun invoke(result: Result<Boolean>) {
        result.onSuccess {
            repository.localDataSource.getCacheForumPage(
                block,
                isAnnouncement
            )
        }.onFailure {
            block(Result.failure(t))
        }
    }
}
