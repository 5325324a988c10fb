package com.privovio.android_linenrufuture.api.youtube

import com.privovio.android_linenrufuture.model.media.YoutubeApiData
import com.privovio.android_linenrufuture.model.media.YoutubeVideoStatisticData

/**
 * Youtube api
 */
interface YoutubeWeb {
    /**
     * Get video list
     */
    suspend fun getVideoList(listId: String, pageToken: String): Result<YoutubeApiData>

    /**
     * Get video list
     */
    suspend fun getVideoList(listId: String): Result<YoutubeApiData>

    /**
     * Get video list
     */
    suspend fun getVideoList(videoIds: List<String>): Result<YoutubeApiData>

    /**
     * Get video view count
     */
    suspend fun getVideoViewCount(videoIds: List<String>): Result<YoutubeVideoStatisticData>
}
