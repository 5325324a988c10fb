package com.privovio.backend2.videochannel.service.api

/**
 * A video of a YouTube channel; pubDate in seconds.
 */
data class YoutubeVideo(
    val youtubeVideoId: String?,
    val title: String?,
    val pubDate: Long?,
    val thumbNail: String?,
    val views: Int?,
    val videoChannel: VideoChannel?
) {
    data class VideoChannel(val name: String?)
}
