package com.privovio.android_linenrufuture.model.media

import com.squareup.moshi.Json

/**
 * A YouTube Data API videos answer with the statistics part only.
 */
data class YoutubeVideoStatisticData(@Json(name = "items") val items: List<Item> = emptyList()) {
    data class Item(val id: String? = null, val statistics: Statistics? = null)

    data class Statistics(val viewCount: Long? = null)
}
