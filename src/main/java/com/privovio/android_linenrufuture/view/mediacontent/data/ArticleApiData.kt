/*
 * Holds one article as Gson decodes it from JSON. Each @SerializedName key equals its property
 * name, so renaming a property keeps the same wire key. ArticleViewData repeats these fields and
 * adds hasRead.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.google.gson.annotations.SerializedName

data class ArticleApiData(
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
    val tags: List<NoteTag>
)
