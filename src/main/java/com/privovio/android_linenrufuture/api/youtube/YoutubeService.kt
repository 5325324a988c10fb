package com.privovio.android_linenrufuture.api.youtube

import com.privovio.android_linenrufuture.model.media.YoutubeApiData
import com.privovio.android_linenrufuture.model.media.YoutubeVideoStatisticData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * YouTube Data API v3: the items of a playlist, page by page, and videos by id.
 */
interface YoutubeService {
    @GET("youtube/v3/playlistItems?part=snippet,contentDetails,status&maxResults=$PAGE_SIZE")
    suspend fun getYoutubeVideoListFirstPage(@Query("playlistId") listId: String): Response<YoutubeApiData>

    @GET("youtube/v3/playlistItems?part=snippet,contentDetails,status&maxResults=$PAGE_SIZE")
    suspend fun getYoutubeVideoListFollowingPage(
        @Query("playlistId") listId: String,
        @Query("pageToken") pageToken: String
    ): Response<YoutubeApiData>

    /** [videoIds] comma-joined. */
    @GET("youtube/v3/videos?part=statistics")
    suspend fun getYoutubeVideoStatistics(@Query("id") videoIds: String): Response<YoutubeVideoStatisticData>

    /** [videoIds] comma-joined. */
    @GET("youtube/v3/videos?part=snippet,status,statistics")
    suspend fun getYoutubeVideoList(@Query("id") videoIds: String): Response<YoutubeApiData>

    companion object {
        const val PAGE_SIZE = 10
    }
}
