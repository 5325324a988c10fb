/*
 * Pairs a forum post with its replies, and can supply an empty placeholder detail built from
 * default pieces.
 */
package com.privovio.community.variable.postdetail

import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar
import java.util.Locale

/**
 * 討論區(文章詳細)內容.
 *
 * @param post 文章
 * @param replies 回覆
 */
data class PostDetail(
    val post: ForumPost,
    val replies: List<Reply>
) {
    companion object {
        /**
         * Builds a placeholder detail with id -1, a blank author, no text, images or video, zero
         * counts and no replies.
         */
        fun empty(): PostDetail {
            // The author id is -1 and the display name is empty, so this author holds no real
            // data.
            val author = Author(
                id = -1,
                profileUrl = null,
                displayName = "",
            )
            val header = PostHeader(
                author = author,
                stockTags = null
            )
            val message = PostMessage(
                text = null,
                images = null,
                video = null
            )
            val footer = PostFooter(
                likeCount = 0,
                replyCount = 0,
                likeIsHighlight = false,
                isBookmark = false
            )
            // Both times are the current moment in the Taiwan locale, and the post id is -1 like
            // the author's.
            val post = ForumPost(
                id = -1,
                createTime = Calendar.getInstance(Locale.TAIWAN),
                updateTime = Calendar.getInstance(Locale.TAIWAN),
                header = header,
                message = message,
                footer = footer
            )
            // Replies start as an empty list, not null.
            return PostDetail(
                post = post,
                replies = emptyList()
            )
        }
    }
}
