/*
 * Turns a backend comment into a reply through a nested builder, which converts the author,
 * message and footer with their own builders. Building returns null as soon as any needed piece is
 * missing.
 */
package com.privovio.community.variable.postdetail

import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 貼文的回覆.
 *
 * @param id 回覆ID.
 * @param createTime 留言時間.
 * @param updateTime 更新時間(編輯留言).
 * @param author 回覆作者.
 * @param message 留言內容.
 * @param footer 頁尾按鈕狀態.
 */
data class Reply(
    val id: Long,
    val createTime: Calendar,
    val updateTime: Calendar,
    val author: Author,
    val message: PostMessage,
    val footer: PostFooter
) {

    /**
     * Reply的建構者.
     *
     * @property authorBuilder 作者的建構者.
     * @property messageBuilder 留言內容的建構者.
     * @property footerBuilder 頁尾按鈕的建構者.
     */
    class Builder {
        /**
         * Each sub-builder is created lazily on the first build that reaches it and is then reused
         * for every later comment this builder converts.
         */
        private val authorBuilder = lazy { Author.Builder() }
        private val messageBuilder = lazy { PostMessage.Builder() }
        private val footerBuilder = lazy { PostFooter.Builder() }

        fun build(comment: Comment?): Reply? {
            // A null comment, a missing article id or a missing create time each yields null.
            comment ?: return null
            val id = comment.articleId ?: return null
            val sec = comment.createTime ?: return null
            val createTime = Calendar.getInstance(Locale.TAIWAN).apply {
                // The create time arrives in seconds and is scaled to milliseconds, so 90 seconds
                // becomes 90000.
                timeInMillis = TimeUnit.SECONDS.toMillis(sec)
            }
            // The update time shares the create-time object, so both show the creation moment.
            val updateTime = createTime

            // The author, message and footer must all build, and the first null aborts the whole
            // reply.
            val author = authorBuilder.value.build(comment.authorInfo) ?: return null
            val message = messageBuilder.value.build(comment) ?: return null
            val footer = footerBuilder.value.build(comment) ?: return null

            return Reply(
                id = id,
                createTime = createTime,
                updateTime = updateTime,
                author = author,
                message = message,
                footer = footer
            )
        }
    }
}
