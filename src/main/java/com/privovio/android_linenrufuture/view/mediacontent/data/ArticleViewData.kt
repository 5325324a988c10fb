/*
 * Holds one article for display: the API fields, a hasRead flag, and a tag category derived from
 * tags.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.google.gson.annotations.SerializedName

data class ArticleViewData(
    @SerializedName("noteId")
    val noteId: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("viewCount")
    val viewCount: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("coAuthorName")
    val coAuthorName: String,
    @SerializedName("tags")
    val tags: List<NoteTag>,
    val hasRead: Boolean
) {
    /**
     * Computed once at construction and checked in the order Stock, Future, Teach, so the first
     * match wins. For example, tags with ids 3559 and 50081 give Future, and tags with no known id
     * give None. Because tag is declared in the body, equals, hashCode and toString ignore it, and
     * copy recomputes it from tags.
     */
    val tag: ArticleTag = when {
        tags.any { it.id == ArticleTag.Stock.tagId } -> ArticleTag.Stock
        tags.any { it.id == ArticleTag.Future.tagId } -> ArticleTag.Future
        tags.any { it.id == ArticleTag.Teach.tagId } -> ArticleTag.Teach
        else -> ArticleTag.None
    }
}
