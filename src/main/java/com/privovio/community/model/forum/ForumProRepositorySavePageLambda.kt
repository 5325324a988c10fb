/*
 * Holds a private suspend handler that stores a fetched page's posts under the given channel and
 * base article ID. It uses the repository's local data source and passes block on as the action,
 * so block learns the result.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage
import kotlinx.coroutines.CoroutineScope

class ForumProRepositorySavePageLambda(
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
