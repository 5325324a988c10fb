package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.interfacemodel.GetOption
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every call runs on the injected dispatcher, and the cache is updated only after the remote call
 * returns.
 */
internal class ForumRepositoryImpl constructor(
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher,
) : ForumRepository {

    //#region Crud
    override suspend fun likeArticle(article: Article.Regular): Result<GetOption> {
        return withContext(dispatcher) {
            val articleId = article.articleId
            mobileOceanWeb.likeArticle(articleId).fold(
                onSuccess = {
                    val forum = forumCache.likeArticle(article)
                    return@withContext Result.success(forum)
                },
                onFailure = {
                    // The like is applied to the cache even when the request fails
                    runCatching {
                        forumCache.likeArticle(article)
                    }
                }
            )
        }
    }

    override suspend fun likeReplyArticle(
        mainArticleId: Long,
        replyArticle: Article.Reply
    ): Result<GetOption> {
        return withContext(dispatcher) {
            val articleId = replyArticle.articleId
            mobileOceanWeb.likeArticle(articleId)
                .fold(
                    onSuccess = {
                        val forum = forumCache.likeReplyArticle(mainArticleId, replyArticle)
                        return@withContext Result.success(forum)
                    },
                    onFailure = {
                        runCatching {
                            // As with main articles, a failed request still returns the cache
                            // outcome, so the caller sees success unless the cache call throws.
                            forumCache.likeReplyArticle(mainArticleId, replyArticle)
                        }
                    }
                )
        }
    }

    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> {
        return withContext(dispatcher) {
            oceanWeb.removeAnnouncements(
                channelIds = channelId,
                isTop = isPinned,
                positionId = articleId
            ).onSuccess { response ->
                if (response.isSuccess() == true) {
                    // The cached announcement is removed only when the response reports success; a
                    // null or false flag leaves the cache unchanged, yet the current list is still
                    // returned.
                    forumCache.removeAnnouncement(articleId)
                }
            }.mapCatching {
                // Runs only when the request itself succeeded; a request failure passes through
                // unchanged, and an exception from the cache becomes a failed Result.
                forumCache.getAllAnnouncements()
            }
        }
    }

    //#endregion

    private companion object {

    }
}
