package com.privovio.stockauthorityforum.repository.impl

import android.content.Context
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

// Forum repository that runs the network and cache work on the given dispatcher.
class ForumRepositoryImpl constructor(
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
): ForumRepository {

    companion object

    override suspend fun replyArticle(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<Article.Regular> = withContext(dispatcher) {
        mobileOceanWeb.replyArticle(
            token = String(),
            articleId = articleId,
            content = reply.content,
            anonymous = false,
            image = getResizeImageFile(context, reply.image)
        ).mapCatching { response ->
            // 0 and -1 are the accepted error codes
            val errorCode = response.errorCode
            if (errorCode != -1 && errorCode != 0) {
                // error throws an IllegalStateException carrying the code, which mapCatching turns
                // into a failed Result, so the cache is never updated for a rejected reply.
                error(errorCode)
            }
            // A missing newArticleId falls back to 0 on the copied reply.
            val newReply = reply.copy(
                articleId = response.newArticleId ?: 0
            )
            // The cache changes only after the server accepts the reply, and this returns just the
            // updated article.
            forumCache.replyArticle(
                replyArticleId = articleId,
                reply = newReply
            ).getSingle()
        }
    }

    override suspend fun replyArticleFromList(
        articleId: Long,
        reply: Article.Reply,
        context: Context
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        mobileOceanWeb.replyArticle(
            token = String(),
            articleId = articleId,
            content = reply.content,
            anonymous = false,
            image = getResizeImageFile(context, reply.image)
        ).mapCatching { response ->
            // 0 and -1 are the accepted error codes
            val errorCode = response.errorCode
            if (errorCode != -1 && errorCode != 0) {
                error(errorCode)
            }
            val newReply = reply.copy(
                articleId = response.newArticleId ?: 0
            )
            // This follows the same flow as replyArticle but returns the whole cached list.
            forumCache.replyArticle(
                replyArticleId = articleId,
                reply = newReply
            ).getAll()
        }
    }

    override suspend fun unFoldForumData(
        forumPostData: Article.Regular
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // Failures from unfolding or updating come back as a failed Result instead of being
        // thrown.
        kotlin.runCatching {
            val dataList = forumCache.unFoldForumData(forumPostData)
            forumCache.updateFromCache(dataList)
        }
    }

}
