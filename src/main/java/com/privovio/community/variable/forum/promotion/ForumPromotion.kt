/*
 * Converts a backend Article into a parcelable ForumPromotion. Builder.build makes a PostHeader
 * through a lazily created header builder and returns null if the id, header or create time is
 * missing. Every built promotion is typed ANNOUNCEMENT.
 */
package com.privovio.community.variable.forum.promotion

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.variable.forum.post.head.PostHeader
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForumPromotion(
    val id: Long,
    val header: PostHeader,
    val imageUrl: String?,
    val type: Type,
    val title: String,
    val createTime: Calendar,
    val updateTime: Calendar
) : Parcelable {

    class Builder(private val article: Article) {

        private val headerBuilder by lazy {
            PostHeader.Builder()
        }

        fun build(): ForumPromotion? {
            val id = article.articleId ?: return null
            val header = headerBuilder.build(article)
            header ?: return null
            val timeMillis = article.createTime ?: return null
            // An absent image or content becomes an empty string, so imageUrl from this builder is
            // never null even though its type allows null.
            val imageUrl = article.contentImage ?: ""
            val title = article.content ?: ""

            val createTime = with(Calendar.getInstance()) {
                this.timeInMillis = timeMillis
                this
            }

            return ForumPromotion(
                id = id,
                header = header,
                imageUrl = imageUrl,
                title = title,
                type = Type.ANNOUNCEMENT,
                createTime = createTime,
                updateTime = createTime
            )
        }
    }

    enum class Type {
        ANNOUNCEMENT;
    }
}
