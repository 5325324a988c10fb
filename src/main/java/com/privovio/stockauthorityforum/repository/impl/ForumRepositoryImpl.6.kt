package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    override suspend fun initCache(
        article: Article.Regular
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // Cache errors return as a failed Result instead of being thrown.
        runCatching {
            forumCache.updateFromCache(listOf(article))
        }
    }

    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // A failed impeachment is passed on as is; the cache is only touched on success.
        oceanWeb.impeachArticle(
            articleId = article.articleId,
            reason = reason
        ).mapCatching {
            // A null from deleteArticle yields an empty list, not a failure.
            forumCache.deleteArticle(articleId = article.articleId)?.getAll() ?: emptyList()
        }
    }

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // Replies are impeached through the same call as articles, keyed by the reply's own
        // articleId.
        oceanWeb.impeachArticle(
            articleId = reply.articleId,
            reason = reason
        ).mapCatching {
            // The reply is found under its parent article's id; a throw here yields a failed
            // Result even after the server accepted the impeachment.
            forumCache.deleteReply(
                articleId = article.articleId,
                replyId = reply.articleId
            ).getAll()
        }
    }

    companion object

}
