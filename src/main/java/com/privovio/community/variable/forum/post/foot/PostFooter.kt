/*
 * Holds a post's like count, reply count, like state and bookmark state. The Builder fills them
 * from either an Article or a Comment, using zero or false for any null input.
 */
package com.privovio.community.variable.forum.post.foot

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostFooter(
    //按讚數
    val likeCount: Int,
    //回覆數
    val replyCount: Int,
    //按讚狀態
    val likeIsHighlight: Boolean,
    //收藏
    val isBookmark: Boolean
) : Parcelable {

    //回覆是否有數
    val replyIsHighlight: Boolean
        get() = replyCount > 0

    class Builder {
        /**
         * 建立 [PostFooter]
         */
        fun build(article: Article?): PostFooter? {
            // Never returns null: a null article yields a footer of zeros and false.
            return PostFooter(
                likeCount = article?.likeCount ?: 0,
                replyCount = article?.replyCount ?: 0,
                likeIsHighlight = article?.isLiked ?: false,
                isBookmark = article?.isCollected ?: false
            )
        }

        /**
         * 建立 [PostFooter]
         */
        fun build(comment: Comment?): PostFooter? {
            // Comments carry no reply count or bookmark, so replyIsHighlight is always false for
            // this footer.
            return PostFooter(
                likeCount = comment?.likeCount ?: 0,
                replyCount = 0,
                likeIsHighlight = comment?.isLike ?: false,
                isBookmark = false
            )
        }
    }
}
