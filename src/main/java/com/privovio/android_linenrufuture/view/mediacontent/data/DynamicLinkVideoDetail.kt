/*
 * Bundles a video's title, auth flag, price and thumbnail URL with its community VideoDetail.
 */
package com.privovio.android_linenrufuture.view.mediacontent.data

import com.privovio.community.page.videodetail.VideoDetail

data class DynamicLinkVideoDetail(
    val title: String,
    val hasAuth: Boolean,
    val price: Double,
    val thumbnailUrl: String,
    val videoDetail: VideoDetail
)
