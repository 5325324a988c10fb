/*
 * Combines one author and optional stock tags into the header of a forum post, built from a single
 * Article; a header exists only when an author can be built.
 */
package com.privovio.community.variable.forum.post.head

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostHeader(
    val author: Author,
    val stockTags: List<StockTag>?
) : Parcelable {

    class Builder {
        /**
         * Both sub-builders are created on the first build call and then reused by later calls on
         * this Builder.
         */
        private val authorBuilder: Lazy<Author.Builder> = lazy {
            Author.Builder()
        }
        private val stockTagBuilder: Lazy<StockTag.Builder> = lazy {
            StockTag.Builder()
        }

        fun build(article: Article?): PostHeader? {
            // stockTags may be null or empty without blocking the result; only a missing author
            // returns null.
            val author = authorBuilder.value.build(article) ?: return null
            val stockTags = stockTagBuilder.value.build(article)
            return PostHeader(
                author = author,
                stockTags = stockTags
            )
        }
    }
}
