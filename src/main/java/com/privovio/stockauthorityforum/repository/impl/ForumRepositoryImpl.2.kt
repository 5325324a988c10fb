package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ForumRepository {

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        val apiResult = oceanWeb.createOrUpdateAnnouncement(channelId, article.articleId, isPinned)

        // The cache only changes when both the call and its response body report success.
        if (apiResult.isSuccess && apiResult.getOrThrow().isSuccess()) {
            forumCache.updateByCreateAnnouncement(article)
        }

        // Announcements are read from the cache whenever the call itself succeeded, even if its
        // body reported failure. A failed call passes through unchanged, and exceptions from the
        // cache read become a failure.
        runCatching { apiResult.map { forumCache.getAllAnnouncements() } }.getOrElse {
            return@withContext Result.failure(
                it
            )
        }
    }

    override suspend fun deleteArticle(
        article: Article.Regular
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        val apiResult = oceanWeb.deleteArticle(articleId = article.articleId)

        runCatching {
            apiResult.map {
                // A null from the cache yields an empty list rather than a failure.
                forumCache.deleteArticle(articleId = article.articleId)?.getAll() ?: listOf()
            }
        }.getOrElse {
            return@withContext Result.failure(
                it
            )
        }
    }

    override suspend fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ): Result<List<Article.Regular>> = withContext(dispatcher){
        // Replies are removed through the same delete endpoint, using the reply's own id.
        val apiResult = oceanWeb.deleteArticle(articleId = reply.articleId)

        runCatching {
            apiResult.map {
                forumCache.deleteReply(articleId = article.articleId, reply.articleId).getAll()
            }
        }.getOrElse {
            return@withContext Result.failure(it)
        }
    }

    companion object
}
