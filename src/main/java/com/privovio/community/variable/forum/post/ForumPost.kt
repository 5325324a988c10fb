/*
 * Converts a possibly null backend Article into a parcelable ForumPost for the forum view. The
 * Builder first checks the article, its id and its create time. It then asks the header, message
 * and footer builders in turn, and any missing piece makes the whole result null.
 */
package com.privovio.community.variable.forum.post

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.variable.forum.post.foot.PostFooter
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import java.util.concurrent.TimeUnit

@Parcelize
data class ForumPost(
    val id: Long,
    val createTime: Calendar,
    val updateTime: Calendar,
    val header: PostHeader,
    val message: PostMessage,
    val footer: PostFooter,
    val isAnnouncement: Boolean = false
) : ForumViewData, Parcelable {

    class Builder {
        /**
         * The sub-builders are created on the first build call and reused by later calls on the
         * same Builder.
         */
        private val headerBuilder: Lazy<PostHeader.Builder> = lazy {
            PostHeader.Builder()
        }
        private val footerBuilder: Lazy<PostFooter.Builder> = lazy {
            PostFooter.Builder()
        }
        private val messageBuilder: Lazy<PostMessage.Builder> = lazy {
            PostMessage.Builder()
        }

        fun build(
            article: Article?,
            isAnnouncement: Boolean = false
        ): ForumPost? {
            if (article == null) return null
            val postId = article.articleId ?: return null
            val createTimeLong = article.createTime ?: return null
            val createTime = Calendar.getInstance().also {
                // The article time is in seconds, so 1700000000 becomes 1700000000000 ms.
                it.timeInMillis = TimeUnit.SECONDS.toMillis(createTimeLong)
            }
            // A null section returns here, so the later builders are not called.
            val header = headerBuilder.value.build(article) ?: return null
            val message = messageBuilder.value.build(article) ?: return null
            val footer = footerBuilder.value.build(article) ?: return null
            // updateTime receives the same Calendar object as createTime.
            return ForumPost(
                postId,
                createTime,
                createTime,
                header,
                message,
                footer,
                isAnnouncement
            )
        }
    }
}
