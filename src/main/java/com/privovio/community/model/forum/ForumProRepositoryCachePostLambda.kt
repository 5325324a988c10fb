/*
 * Runs a Boolean outcome and, only on success, reloads the cached forum page through the
 * repository's local data source. The post's announcement flag picks the cached page. Failures
 * produce no call to block.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

class ForumProRepositoryCachePostLambda(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val post: ForumPost
) {
    suspend operator fun invoke(result: Result<Boolean>) {
        result.onSuccess {
            repository.localDataSource.getCacheForumPage(block, post.isAnnouncement)
        }
    }
}
