package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Forum repository that runs its work on the dispatcher and reads articles from the web service or the cache.
class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher,
) : ForumRepository {

    companion object

    override suspend fun getRelevantComments(
        articleList: List<Article.Regular>,
        fetch: Long
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        forumCache.updateRelevantComments(articleList = articleList, channelId = fetch)
    }

    override suspend fun getSingleArticle(articleId: Long, articleNeedInfo: ArticleNeedInfo): Result<Article.Regular> = withContext(dispatcher) {
        // A service failure comes back as Result.failure, but missing article data below throws
        // IllegalStateException out of this call instead.
        val singleArticle = oceanWeb.getSingleArticle(articleId, articleNeedInfo).getOrElse { exception ->
            return@withContext Result.failure(exception)
        }
        val article = singleArticle.data?.article ?: throw IllegalStateException("Article Data is Null")
        // Duplicate comments are dropped by equality; a null comment list gives an empty reply
        // list.
        val commentBody = singleArticle.data?.commentResult?.distinct()
        val viewData = Article.getViewData(sourceData = article) ?: throw IllegalStateException("Article Data is Null")
        val fullData = viewData.copy(
            replyList = Article.getReplyList(res = commentBody ?: emptyList())
        )
        // The cache is updated with the article including its replies.
        forumCache.updateFromCache(articleList = listOf(fullData)).first()
        return@withContext Result.success(fullData)
    }

    override suspend fun getSingleArticle(
        channelId: Long,
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo
    ): Result<Article.Regular> = withContext(dispatcher) {
        // Runs before the article fetch, so the two calls happen in sequence.
        getManagerList(channelId = channelId)
        return@withContext getSingleArticle(articleId = articleId, articleNeedInfo = articleNeedInfo)
    }

    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular> = withContext(dispatcher) {
        // Exceptions from the cache lookup come back as Result.failure.
        return@withContext kotlin.runCatching { forumCache.getSingleArticle(articleId = articleId) }
    }
}
