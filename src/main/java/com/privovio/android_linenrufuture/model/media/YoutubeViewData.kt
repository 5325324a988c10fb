package com.privovio.android_linenrufuture.model.media

/**
 * One page of a playlist (or the favourite videos) as the media lists show it.
 */
data class YoutubeViewData(
    val nextPageToken: String?,
    val itemList: List<Item>,
    val totalResults: Int
) {
    data class Item(
        val videoId: String,
        val privacyStatus: String,
        val publishDate: String,
        val title: String,
        val imageUrl: String,
        val isPlaying: Boolean,
        val channelTitle: String,
        val viewCount: Long? = null,
        val isAddFavorite: Boolean = false
    )
}
