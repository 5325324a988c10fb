package com.privovio.stockauthorityforum.repository.impl

import android.content.Context
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.getrelevantcomments.RelevantComment
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.backend2.ocean.service.api.variable.Comment as OceanComment
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import com.privovio.stockauthorityforum.utils.ImageFileUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

internal class ForumRepositoryImpl(
    private val commonWeb: CommonWeb,
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    private val forumCache: ForumCache,
    private val imageFileUtil: ImageFileUtil,
    private val dispatcher: CoroutineDispatcher,
) : ForumRepository {
    override suspend fun createArticle(
        article: Article.Regular,
        channelId: Long,
        context: Context,
    ): Result<Article.Regular> = withContext(dispatcher) {
        val result = mobileOceanWeb.createArticle(
            title = article.content,
            permission = ArticleAppendClubParam(channelId, false),
            articleAppendParam = ArticleAppendParam(
                stockTags = article.stockTags.map { stockTag ->
                    ArticleStockTag(
                        stockId = stockTag.stockId,
                        operationType = StockTag.Unchanged,
                    )
                },
                imageFiles = article.imageSourceList.mapNotNull { source ->
                    getResizeImageFile(context, source)
                },
            )
        )
        result.map { response ->
            // A successful call can still carry a failed creation
            if (response.isSuccess != true) {
                // A null errorMessage becomes the text "null".
                throw IllegalStateException(response.errorMessage.toString())
            }
            val articleId = response.newArticleId
            // A missing newArticleId falls back to 0, so such articles are all cached under id 0.
            val localArticle = article.copy(articleId = articleId ?: 0L)
            // The article returned by the cache becomes the result value.
            forumCache.createArticle(
                articleId = localArticle.articleId,
                mappedArticle = localArticle
            )
        }
    }

    /**
     * Returns null when the image has no local file path.
     */
    private fun getResizeImageFile(context: Context, image: Image): File? =
        image.filePath?.let { filePath ->
            imageFileUtil.getCompressImageFile(
                context = context,
                imagePath = filePath,
            )
        }

    /**
     * Groups the replies of each relevant comment by its head article id,
     * skipping comments whose author cannot be resolved.
     */
    private suspend fun List<RelevantComment>.toReplayMap(): Map<Long, List<Article>> {
        val replyMap = LinkedHashMap<Long, List<Article>>()
        for (relevantComment in this) {
            val comments = relevantComment.comments.mapNotNull { comment ->
                val memberChannelId = comment.memberChannelId ?: return@mapNotNull null
                val author = forumCache.getAuthorByMemberChannelId(memberChannelId)
                // Replies whose author is not in the cache are dropped rather than shown without a
                // name.
                author?.let {
                    OceanComment(
                        comment.id,
                        OceanArticleType.ArticleReply,
                        AuthorInfo(memberChannelId, author.channelName, null, null, author.image, null),
                        comment.content,
                        comment.imageUrl,
                        null,
                        comment.cTime?.toLong(),
                        0,
                        true,
                        false,
                        false,
                        0
                    )
                }
            }
            // A later relevant comment with the same headArticleId replaces the earlier entry; the
            // LinkedHashMap keeps the first-seen key order.
            replyMap[relevantComment.headArticleId] = Article.getReplyList(comments)
        }
        return replyMap
    }

    companion object
}
