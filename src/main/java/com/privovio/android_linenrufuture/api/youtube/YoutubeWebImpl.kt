/*
 * Wraps YoutubeService calls so that fetching playlist pages, videos by id and view statistics
 * each returns a Result instead of throwing. Every method calls the service and then
 * checkIsSuccessful and requireBody inside runCatching, so an exception from the call or either
 * check becomes Result.failure. Id lists are joined into one comma-separated string before the
 * call.
 */
package com.privovio.android_linenrufuture.api.youtube

import com.privovio.android_linenrufuture.model.media.YoutubeApiData
import com.privovio.android_linenrufuture.model.media.YoutubeVideoStatisticData
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class YoutubeWebImpl(
    private val youtubeService: YoutubeService
) : YoutubeWeb {
    /**
     * Fetches a page after the first by passing its pageToken; the first page is loaded through
     * the listId-only overload below.
     */
    override suspend fun getVideoList(listId: String, pageToken: String): Result<YoutubeApiData> = withContext(Dispatchers.IO) {
        runCatching {
            youtubeService.getYoutubeVideoListFollowingPage(
                listId = listId,
                pageToken = pageToken
            ).checkIsSuccessful().requireBody()
        }
    }

    override suspend fun getVideoList(listId: String): Result<YoutubeApiData> = withContext(Dispatchers.IO) {
        runCatching {
            youtubeService.getYoutubeVideoListFirstPage(
                listId = listId
            ).checkIsSuccessful().requireBody()
        }
    }

    /**
     * Has no withContext, so the request runs in whatever context collects the flow; it emits
     * exactly one Result, success or failure.
     */
    suspend fun getVideoListFlow(listId: String): Flow<Result<YoutubeApiData>> = flow {
        emit(runCatching {
            youtubeService.getYoutubeVideoListFirstPage(
                listId = listId
            ).checkIsSuccessful().requireBody()
        })
    }

    override suspend fun getVideoViewCount(videoIds: List<String>): Result<YoutubeVideoStatisticData> = withContext(Dispatchers.IO) {
        runCatching {
            // The ids go out as one string, so ["a", "b"] becomes "a,b" and an empty list becomes
            // an empty string.
            youtubeService.getYoutubeVideoStatistics(
                videoIds = videoIds.joinToCommaString { it }
            ).checkIsSuccessful().requireBody()
        }
    }

    //    ========get Video================
    override suspend fun getVideoList(videoIds: List<String>): Result<YoutubeApiData> = withContext(Dispatchers.IO) {
        runCatching {
            youtubeService.getYoutubeVideoList(
                videoIds = videoIds.joinToCommaString { it }
            ).checkIsSuccessful().requireBody()
        }
    }

    // Joins the elements with "," and no spaces, as the YouTube API expects for id lists
    private fun <T> Iterable<T>.joinToCommaString(
        separator: CharSequence = ",",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((T) -> CharSequence)? = null
    ): String = joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}
