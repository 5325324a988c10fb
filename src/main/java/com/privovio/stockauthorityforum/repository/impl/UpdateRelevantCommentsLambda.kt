/*
 * Same flow as the announcement variant: comments are fetched on the IO dispatcher for the
 * articles' ids and merged through forumCache.updateRelevantComments, whose returned list becomes
 * the Result.
 */
package com.privovio.stockauthorityforum.repository.impl

import com.privovio.stockauthorityforum.model.data.Article.Regular
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新和回應有關的留言
 *
 */
internal suspend fun ForumRepositoryImpl.updateRelevantComments(
    articleList: List<Regular>,
    fetch: Long
): Result<List<Regular>> {
    return withContext(Dispatchers.IO) {
        // Only the article ids are sent. A network failure is passed through as it is, and a
        // missing data body is replaced by an empty map.
        oceanWeb.getRelevantComments(articleList.map { it.articleId }, fetch)
            .fold(onSuccess = { response ->
                runCatching {
                    val relevantCommentMap = response.data?.toReplayMap()
                    val updateRelevantComments = relevantCommentMap ?: emptyMap()
                    forumCache.updateRelevantComments(updateRelevantComments)
                }
            }, onFailure = {
                Result.failure(it)
            })
    }
}
