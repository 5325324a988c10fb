/*
 * Holds a private suspend handler that writes a page's posts to local storage under the given
 * channel and base article ID. The caller's block is passed through as the action for
 * saveForumPosts.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage
import kotlinx.coroutines.CoroutineScope

class ForumProRepositorySavePostsLambda(
    private val repository: ForumProRepository,
    private val channelId: Long,
    private val baseArticleId: Long,
    private val page: CommunityForumPage,
    private val block: suspend (Result<CommunityForumPage>) -> Unit
) {
    private suspend fun invoke(scope: CoroutineScope) {
        repository.localDataSource.saveForumPosts(
            channelId = channelId,
            baseArticleId = baseArticleId,
            posts = page.posts,
            action = block
        )
    }
}
