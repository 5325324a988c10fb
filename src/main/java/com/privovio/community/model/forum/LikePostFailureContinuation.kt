/*
 * This continuation runs after a local like has been rolled back following a failed server call.
 * If the rollback succeeds, the cached page for the post's feed is re-read. Otherwise block gets
 * the original network error t.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

internal class LikePostFailureContinuation(
    private val repository: ForumProRepository,
    private val block: suspend (Result<CommunityForumPage>) -> Unit,
    private val post: ForumPost,
    private val t: Throwable,
) {
    suspend operator fun invoke(result: Result<Boolean>) {
        result.onSuccess {
            repository.localDataSource.getCacheForumPage(block, post.isAnnouncement)
        }.onFailure {
            block.invoke(Result.failure(t))
        }
    }
}
