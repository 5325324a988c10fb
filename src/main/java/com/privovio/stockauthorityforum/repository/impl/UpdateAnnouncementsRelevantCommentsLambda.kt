/*
 * Asks oceanWeb on the IO dispatcher for comments related to the given announcements' article ids,
 * limited by fetch, and passes them to the forum cache's announcement merge, whose returned list
 * becomes the Result.
 */
package com.privovio.stockauthorityforum.repository.impl

import com.privovio.stockauthorityforum.model.data.Article.Regular
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForumRepositoryImpl.updateAnnouncementsRelevantComments(
    articleList: List<Regular>,
    fetch: Long
): Result<List<Regular>> {
    return withContext(Dispatchers.IO) {
        oceanWeb.getRelevantComments(articleList.map { it.articleId }, fetch)
            .fold(onSuccess = { response ->
                runCatching {
                    // A response without data becomes an empty map, so the cache is still called;
                    // any exception thrown while mapping or caching is caught by runCatching and
                    // returned as a failed Result.
                    val relevantCommentMap = response.data?.toReplayMap()
                    val announcementsLatestInfo = relevantCommentMap ?: emptyMap()
                    forumCache.updateAnnouncementsRelevantComments(announcementsLatestInfo)
                }
            }, onFailure = {
                Result.failure(it)
            })
    }
}
