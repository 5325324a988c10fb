/*
 * Converts backend article and comment records into the Parcelable view models declared here,
 * `Article.Regular` for a post and `Article.Reply` for a comment. `getViewData` builds one
 * `Regular` from a backend article, and `getReplyList` builds `Reply` items from a list of
 * comments. Both drop any record that lacks an id or complete author info, and fill the other
 * absent fields with empty or zero defaults. `Regular.replyList` is not filled by the companion
 * methods and stays empty unless a caller copies replies in.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.android.parcel.Parcelize

sealed class Article(
        open val articleId: Long,
        open val author: Author,
        open val content: String,
        open val createTime: Long,
        open val isLiked: Boolean,
        open val likeCount: Int,
        open val replyCount: Int,
        open val image: Image
) : Parcelable {
    /**
     * A top-level post, carrying its gallery images, stock tags, a fold flag and its replies.
     */
    @Parcelize
    data class Regular(
            override val articleId: Long,
            override val author: Author,
            override val content: String,
            override val createTime: Long,
            override val isLiked: Boolean = false,
            override val likeCount: Int = 0,
            override val replyCount: Int = 0,
            override val image: Image = Image(),
            val imageSourceList: List<Image>,
            val stockTags: List<StockTag>,
            val isFold: Boolean,
            val replyList: List<Reply> = emptyList()
    ) : Article(articleId, author, content, createTime, isLiked, likeCount, replyCount, image) {
    }

    /**
     * A reply has no gallery or tags, and its `image` has no default, so callers must always pass
     * one.
     */
    @Parcelize
    data class Reply(
            override val articleId: Long,
            override val author: Author,
            override val content: String,
            override val createTime: Long,
            override val isLiked: Boolean = false,
            override val likeCount: Int = 0,
            override val replyCount: Int = 0,
            override val image: Image,
    ) : Article(articleId, author, content, createTime, isLiked, likeCount, replyCount, image) {
    }

    companion object {
        /**
         * Returns null when the article id, channel id, channel name or author image is missing;
         * every other absent field falls back to a default.
         */
        fun getViewData(article: com.privovio.backend2.ocean.service.api.variable.Article): Regular? {
            val sourceImage = article.contentImage
            // A null `contentImage` gives null here, which becomes an empty list on the next line,
            // while an empty string gives an empty list.
            var images: List<String>? = sourceImage?.run {
                when {
                    isNotEmpty() -> listOf(sourceImage)
                    else -> emptyList()
                }
            }
            images = images ?: emptyList()
            // A non-empty `multipleImages` replaces the single image. For example, contentImage
            // "a" with multipleImages ["x","y"] yields ["x","y"], while an empty or null
            // `multipleImages` keeps ["a"].
            article.multipleImages?.let {
                return@let it.takeIf { it.isNotEmpty() }?.apply {
                    images = this
                }
            }
            images = images ?: emptyList()

            val articleId = article.articleId ?: return null
            val channelId = article.authorInfo?.channelId ?: return null
            val channelName = article.authorInfo?.channelName ?: return null
            val image = article.authorInfo?.image ?: return null
            val author = Author(
                    channelId = channelId,
                    channelName = channelName,
                    image = image
            )
            val content = article.content ?: ""
            val createTime = article.createTime ?: 0L
            val liked = article.isLiked ?: false
            val likeCount = article.likeCount ?: 0
            val replyCount = article.replyCount ?: 0
            // The post's own `image` comes from `sourceUrl`, not from the content images. Each
            // post starts folded.
            val regular = Regular(
                    articleId = articleId,
                    author = author,
                    content = content,
                    createTime = createTime,
                    isLiked = liked,
                    likeCount = likeCount,
                    replyCount = replyCount,
                    image = Image(imageUrl = article.sourceUrl),
                    stockTags = article.stockTags?.mapNotNull { stockTag ->
                        val commKey = stockTag.commKey
                        val commName = stockTag.commName
                        // Tags missing a key or name are dropped. A key such as "-5" also passes
                        // `toIntOrNull`, but a digit string beyond the `Int` range does not, so
                        // such tags are dropped.
                        if (commKey != null && commName != null) {
                            // Only the "TWA00" key or numeric keys become tags
                            if (commKey == "TWA00" || commKey.toIntOrNull() != null) {
                                StockTag(commKey, commName)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } ?: emptyList(),
                    imageSourceList = images.map { Image(imageUrl = it) },
                    isFold = true
            )
            return regular
        }

        /**
         * Keeps the input order and skips each comment that lacks an article id or complete author
         * info, so the result can be shorter than the input.
         */
        fun getReplyList(list: List<Comment>): List<Reply> {
            return list.mapNotNull { comment ->
                val articleId = comment.articleId
                val channelId = comment.authorInfo?.channelId
                val userName = comment.authorInfo?.channelName
                val image = comment.authorInfo?.image

                if (articleId == null || channelId == null || userName == null || image == null) {
                    null
                } else {
                    val author = Author(
                            channelId = channelId,
                            channelName = userName,
                            image = image
                    )
                    // `replyCount` is not passed, so every reply built here reports zero replies.
                    Reply(
                            articleId = articleId,
                            author = author,
                            content = comment.content ?: "",
                            createTime = comment.createTime ?: 0L,
                            isLiked = comment.isLike ?: false,
                            likeCount = comment.likeCount ?: 0,
                            image = Image(imageUrl = comment.contentImage)
                    )
                }
            }
        }
    }
}
