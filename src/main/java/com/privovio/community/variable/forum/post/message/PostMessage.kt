/*
 * Describes what a forum post or comment shows as Parcelable data: text, a list of images and an
 * optional video. Its Builder fills one from an Article or Comment by delegating to Image.Builder
 * and Video.Builder, and puts at most one image in the list. The derived type tells which kind of
 * content to show.
 */
package com.privovio.community.variable.forum.post.message

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostMessage(
    val text: String?,
    var hasExpanded: Boolean = false,
    val images: List<Image>?,
    val video: Video?
) : Parcelable {

    /**
     * Computed on each read and not written to the parcel. Video beats images and images beat
     * text, so text "hi" plus a video gives Video, and no text, image or video still gives Text.
     */
    @IgnoredOnParcel
    val type: Type
        get() {
            val hasText = text.isNullOrBlank().not()
            val hasImages = images.isNullOrEmpty().not()
            return when {
                video != null -> Type.Video
                hasImages -> Type.Images
                hasText -> Type.Text
                else -> Type.Text
            }
        }

    enum class Type {
        Text,
        Images,
        Video
    }

    class Builder {

        /**
         * Both sub-builders are created on first use and then reused by every later build call on
         * this Builder.
         */
        private val imageBuilder = lazy { Image.Builder() }

        private val videoBuilder = lazy { Video.Builder() }

        fun build(article: Article?): PostMessage? {
            return article?.let {
                // Images is null, not an empty list, when the article has no usable contentImage;
                // hasExpanded always starts false.
                PostMessage(
                    text = article.content,
                    hasExpanded = false,
                    images = listOfNotNull(imageBuilder.value.build(article)).takeIf { list ->
                        list.isEmpty().not()
                    },
                    video = videoBuilder.value.build(article)
                )
            }
        }

        fun build(comment: Comment?): PostMessage? {
            return comment?.let {
                // Same mapping as for an Article, and a null comment yields null.
                PostMessage(
                    text = comment.content,
                    hasExpanded = false,
                    images = listOfNotNull(imageBuilder.value.build(comment)).takeIf { list ->
                        list.isEmpty().not()
                    },
                    video = videoBuilder.value.build(comment)
                )
            }
        }
    }
}
