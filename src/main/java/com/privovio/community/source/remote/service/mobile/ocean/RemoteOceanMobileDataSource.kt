/*
 * Sends posts, replies and likes to the MobileOceanWeb service and hands each Result to a
 * caller-supplied suspend callback instead of returning it. Posting and replying upload only the
 * first attached image, after ImageFileHelper turns its path into a compressed File. A successful
 * post becomes a local ForumPost built from the draft and the page header, while failures are
 * passed through as Result.failure.
 */
package com.privovio.community.source.remote.service.mobile.ocean

import android.content.Context
import androidx.core.net.toUri
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.StockTag
import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.community.utils.storage.ImageFileHelper
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.newpost.NewPostNormal
import com.privovio.community.variable.newpost.NewPostPage
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Context is used only for image compression; the helper and dispatcher have defaults and can be
 * replaced, e.g. in tests.
 */
class RemoteOceanMobileDataSource(
    private val context: Context,
    private val mobileOceanWeb: MobileOceanWeb,
    private val imageFileHelper: ImageFileHelper = ImageFileHelper(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : OceanDataSourceV0 {

    override suspend fun newPost(newPostPage: NewPostPage,
                         block: suspend (Result<ForumPost>) -> Unit) {
        // Compression, the network call and the callback all run on ioDispatcher, so block is
        // invoked there, unlike in likeArticle and replyArticle.
        withContext(ioDispatcher) {
            val newPost = newPostPage.newPost
            // With no images or a null path, imageFile and medias stay null and the article is
            // sent without media.
            val imageFilePath = newPost.images?.firstOrNull()?.filePath
            val imageFile = imageFilePath?.let {
                imageFileHelper.getCompressImageFile(context, it)
            }
            val medias = imageFile?.let { image ->
                listOf(image)
            }
            // A null mentionTags list yields null tags rather than an empty list; each mention
            // maps its stockKey and a StockTag chosen from its bullBear value.
            val tags = newPost.mentionTags?.map { it ->
                ArticleStockTag(
                    stockId = it.stockKey,
                    stockTag = StockTag.getType(it.bullBear.value)
                )
            }
            // The post text goes in as the title, with tags and medias as the second and third
            // ArticleAppendParam arguments.
            val createResult = mobileOceanWeb.createArticle(
                title = newPost.content,
                permission = ArticleAppendClubParam(
                    clubChannelId = newPost.clubChannelId,
                    useClubToPost = newPost.isUseClubToPost
                ),
                articleAppendParam = ArticleAppendParam(
                    null,
                    tags,
                    medias,
                    null,
                    null
                )
            )

            dealCreateArticleResult(
                createResult,
                newPost,
                newPostPage.header,
                imageFile,
                block
            )
        }
    }

    override suspend fun likeArticle(
        id: Long,
        block: suspend (Result<LikeArticleResponse>) -> Unit
    ) {
        val result = mobileOceanWeb.likeArticle(articleId = id)
        block(result)
    }

    override suspend fun replyArticle(
        id: Long,
        text: String,
        images: List<Image>,
        block: suspend (Result<ReplyArticleResponse>) -> Unit
    ) {
        // Only the first image is attached; with none, a null file is passed to replyArticle.
        val image = images.firstOrNull()?.filePath
        val imageFile = image?.let {
            withContext(ioDispatcher) {
                imageFileHelper.getCompressImageFile(context, it)
            }
        }
        val result = mobileOceanWeb.replyArticle(
            "",
            id,
            text,
            false,
            imageFile
        )
        // The compressed file is deleted after the call returns, whether it succeeded or failed,
        // and before block runs.
        withContext(ioDispatcher) {
            imageFile?.delete()
        }
        block(result)
    }

    private suspend fun dealCreateArticleResult(
        response: Result<CreateArticleResponse>,
        newPost: NewPostNormal,
        header: PostHeader,
        imageFile: File?,
        function: suspend (Result<ForumPost>) -> Unit
    ) {
        // A failed request is forwarded as is, so getOrThrow below cannot throw.
        val failureMessage = response.exceptionOrNull()
        if (failureMessage != null) {
            function(Result.failure(failureMessage))
        } else {
            val articleId = response.getOrThrow().newArticleId
            // A success without newArticleId is still reported as a failure, as a ServerException
            // with code -1.
            if (articleId == null) {
                function(
                    Result.failure(ServerException(-1, "發佈失敗:請稍後再試！"))
                )
            } else {
                val image = newPost.images?.firstOrNull()
                // Mutates the image object that is shared with the draft, so the returned post
                // points at the compressed file, or at null if imageFile is null.
                image?.filePath = imageFile?.toUri()
                // Both timestamps are the current time, so the local post looks just created and
                // never edited.
                val createTime = Calendar.getInstance(Locale.TAIWAN)
                val updateTime = Calendar.getInstance(Locale.TAIWAN)
                val messages = PostMessage(
                    text = newPost.content,
                    images = newPost.images,
                    video = null
                )
                // A new post starts with zero counts and no like or bookmark highlight.
                val footer = PostFooter(
                    likeCount = 0,
                    replyCount = 0,
                    likeIsHighlight = false,
                    isBookmark = false
                )
                val post = ForumPost(
                    id = articleId,
                    createTime = createTime,
                    updateTime = updateTime,
                    header = header,
                    message = messages,
                    footer = footer
                )

                function(Result.success(post))
            }
        }
    }
}
