/*
 * Contract for fetching a YouTube channel's videos, with failures carried inside Result instead of
 * thrown.
 */
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.videochannel.service.api.YoutubeVideo

/**
 * YouTube Web
 */
interface VideoChannelWeb {
    suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int?,
        time: Long?
    ): Result<List<YoutubeVideo>>
}
