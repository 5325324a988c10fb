/*
 * Turns a Boolean outcome into a forum page callback for the post's section. A failure is
 * rewrapped as a failed page result. A success reloads the cached page through the repository's
 * local data source.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

class ForumProRepositoryCachePostErrorLambda(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val post: ForumPost
) {
    suspend operator fun invoke(result: Result<Boolean>) {
        // The failure's exception is rewrapped because block only accepts Result of
        // CommunityForumPage.
        result.onFailure { remove ->
            block(
                Result.failure(remove)
            )
        }.onSuccess {
            // The post's announcement flag chooses which cached page is loaded.
            repository.localDataSource.getCacheForumPage(block, post.isAnnouncement)
        }
    }
}
