/*
 * Holds a post's or comment's video URL, optional thumbnail and size as Parcelable data. Its
 * Builder makes one from an Article's or Comment's contentVideoUrl, and returns null when the
 * source or URL is null or blank.
 */
package com.privovio.community.variable.forum.post.message

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Video(
    val videoUrl: String,
    val thumbnailImageUrl: String?,
    val width: Int,
    val height: Int
) : Parcelable {

    class Builder {

        fun build(article: Article?): Video? {
            return article?.contentVideoUrl
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // The thumbnail stays null, and width and height are fixed at 100 whatever the
                    // real video size is.
                    Video(
                        videoUrl = it,
                        thumbnailImageUrl = null,
                        width = 100,
                        height = 100
                    )
                }
        }

        fun build(comment: Comment?): Video? {
            return comment?.contentVideoUrl
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // Same fixed values as the Article overload.
                    Video(
                        videoUrl = it,
                        thumbnailImageUrl = null,
                        width = 100,
                        height = 100
                    )
                }
        }
    }
}
