package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForumRepositoryImpl(
    private val commonWeb: CommonWeb,
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object {

    }

    override suspend fun fetchComments(
        article: Article.Regular,
        upperBoundArticleId: Long
    ): Result<Article.Regular> = withContext(dispatcher) {
        oceanWeb
            .getComments(
                articleId = article.articleId,
                upperBoundArticleId = upperBoundArticleId,
                pageSize = 10
            )
            .map { body ->
                val data = body.data.orEmpty().distinct()
                val replyList = Article.getReplyList(data)
                forumCache.loadMoreComment(replyList, article)
            }
    }

    override suspend fun getAccessToken(): Result<String> {
        // A null token becomes an empty string, still wrapped as success.
        return commonWeb
            .getAccessToken()
            .map { response -> response.accessToken.orEmpty() }
    }

    override suspend fun getAllAnnouncements(
        channelId: Long,
        isRefresh: Boolean
    ): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            // Serve the cached announcements unless a refresh is requested
            val cachedAnnouncements: List<Article.Regular> = forumCache.getAllAnnouncements()
            // An empty cache always forces a network fetch, even without a refresh.
            if (cachedAnnouncements.isNotEmpty() && !isRefresh) {
                return@withContext Result.success(cachedAnnouncements)
            }

            val response = oceanWeb
                .getAllAnnouncements(channelId = channelId)
                .mapCatching { articles ->
                    articles.list.orEmpty()
                }
                .mapCatching { articles ->
                    articles.mapNotNull { item ->
                        item.article?.let { Article.getViewData(it) }
                    }
                }
            // The cache is replaced only on a successful fetch, so a failed request leaves the
            // previous announcements in place.
            if (response.isSuccess) {
                forumCache.updateAnnouncements(announcementList = response.getOrThrow())
            }

            // Always reports success, even when the fetch failed; the caller then receives
            // whatever the cache holds, which may be empty.
            return@withContext Result.success(forumCache.getAllAnnouncements())
        }

    override suspend fun getAnnouncementsRelevantComments(
        articleList: List<Article.Regular>,
        fetch: Long
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // The fetch value is passed on as a time bound in milliseconds.
        updateAnnouncementsRelevantComments(
            announcementList = articleList,
            forumRepository = this@ForumRepositoryImpl,
            timeBoundMillis = fetch
        )
    }

}
