/*
 * Holds a private handler that, only when a Long result succeeds, loads the non-announcement
 * cached forum page into block.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage

class ForumProRepositoryCachedPageLambda(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit
) {
    private suspend fun invoke(result: Result<Long>) {
        result.onSuccess {
            repository.localDataSource.getCacheForumPage(block, false)
        }
    }
}
