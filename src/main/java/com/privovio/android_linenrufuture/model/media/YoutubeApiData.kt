package com.privovio.android_linenrufuture.model.media

import com.squareup.moshi.Json

/**
 * A YouTube Data API list answer: playlist items, or videos by id.
 */
data class YoutubeApiData(
    @Json(name = "items") val itemList: List<Item> = emptyList(),
    val nextPageToken: String? = null,
    val pageInfo: PageInfo = PageInfo()
) {
    /** [id] is the video id of a videos answer; a playlist item names its video in [content]. */
    data class Item(
        val id: String? = null,
        val snippet: Snippet = Snippet(),
        val status: Status = Status(),
        @Json(name = "contentDetails") val content: Content = Content(),
        val statistics: YoutubeVideoStatisticData.Statistics? = null
    )

    data class Snippet(
        @Json(name = "publishedAt") val publishDate: String? = null,
        val title: String? = null,
        @Json(name = "thumbnails") val imageUrl: Thumbnails? = null,
        val channelTitle: String? = null
    )

    data class Thumbnails(@Json(name = "default") val defaultPictureUrl: Thumbnail? = null)

    data class Thumbnail(val url: String? = null)

    data class Status(val privacyStatus: String? = null)

    data class Content(val videoId: String? = null)

    data class PageInfo(val totalResults: Int? = null)
}
