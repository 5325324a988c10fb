/*
 * Fetch and save both return Result directly, and time is nullable in each, so either call can be
 * made without a time value.
 */
package com.privovio.community.source

import com.privovio.community.variable.video.YoutubeVideo

interface YoutubeVideoDataSource {
    suspend fun fetchVideoList(youtubeChannelId: String, amount: Int, time: Long?): Result<List<YoutubeVideo>>
    suspend fun saveVideoList(time: Long?, videos: List<YoutubeVideo>): Result<List<YoutubeVideo>>
}
