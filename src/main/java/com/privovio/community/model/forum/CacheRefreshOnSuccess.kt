/*
 * When invoked with a successful Boolean result, it re-reads the cached forum page for the
 * announcement or regular feed and passes it to block, while failures are silently dropped.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage

/** refresh cache page when success */
internal class CacheRefreshOnSuccess(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val isAnnouncement: Boolean
) {
    suspend operator fun invoke(result: Result<Boolean>) {
        result.onSuccess {
            repository.localDataSource
                .getCacheForumPage(block, isAnnouncement)
        }
    }
}
