/*
 * Holds one image of a forum post or comment as Parcelable data, with remote URLs and optional
 * local Uris. Its Builder turns an Article's or Comment's contentImage into an Image, and returns
 * null when the source or contentImage is null or blank.
 */
package com.privovio.community.variable.forum.post.message

import android.net.Uri
import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val imageUrl: String?,
    val thumbnailImageUrl: String?,
    var filePath: Uri? = null,
    val thumbnailPath: Uri? = null
) : Parcelable {

    class Builder {

        fun build(article: Article?): Image? {
            return article?.contentImage?.takeIf { it.isNotBlank() }
                ?.let {
                    // Both URL fields get the same contentImage string, so the thumbnail URL
                    // equals the full image URL, and filePath and thumbnailPath stay null.
                    Image(
                        imageUrl = article.contentImage,
                        thumbnailImageUrl = article.contentImage,
                        filePath = null,
                        thumbnailPath = null
                    )
                }
        }

        fun build(comment: Comment?): Image? {
            return comment?.contentImage?.takeIf { it.isNotBlank() }
                ?.let {
                    // Same mapping as the Article overload, so a blank contentImage such as " "
                    // yields null.
                    Image(
                        imageUrl = comment.contentImage,
                        thumbnailImageUrl = comment.contentImage,
                        filePath = null,
                        thumbnailPath = null
                    )
                }
        }
    }
}
