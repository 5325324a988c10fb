/*
 * Reads and writes videos through a local DAO, running both operations on the injected dispatcher.
 * Fetching converts stored rows into videos, while saving maps videos to storage rows and inserts
 * them. Both paths pass the videos to the shared manager and return the Result it produces.
 */
package com.privovio.community.source.local.youtubevideo

import com.privovio.community.model.youtubevideo.YoutubeVideoManager
import com.privovio.community.source.YoutubeVideoDataSource
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubeVideoLocalDataSource(
    private val youtubeVideoDao: YoutubeVideoDao,
    private val videoManager: YoutubeVideoManager = YoutubeVideoManager(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : YoutubeVideoDataSource {
    // The local cache ignores the channel, amount and time and always returns the latest stored videos.
    override suspend fun fetchVideoList(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<YoutubeVideo>> =
        withContext(ioDispatcher) {
            val list = youtubeVideoDao.getLatestTwentyVideos()
                .map { local ->
                    local.toVideo()
                }
            // The manager's merge result is returned instead of the converted list, so the manager
            // decides what the caller receives.
            videoManager.mergeVideos(list)
        }

    override suspend fun saveVideoList(
        time: Long?,
        videos: List<YoutubeVideo>
    ): Result<List<YoutubeVideo>> =
        withContext(ioDispatcher) {
            val list = videos.map { video ->
                video.run {
                    YoutubeVideoLocal(
                        id = youtubeVideoId,
                        title = title,
                        pubTimeMillis = pubDate.timeInMillis,
                        authorName = authorName,
                        thumbnailUrl = thumbnailUrl,
                        viewCount = viewCount
                    )
                }
            }
            val saveResult = youtubeVideoDao.insertVideos(*list.toTypedArray())
            // Insertion returns one entry per written row, so three videos sent with two returned
            // produces a failure and skips the manager.
            if (saveResult.size == list.size) {
                // A non-null time goes through mergeVideos, and a null time goes through
                // initMergeVideos.
                time?.let {
                    videoManager.mergeVideos(videos)
                } ?: videoManager.initMergeVideos(videos)
            } else {
                Result.failure(RuntimeException("Save YoutubeVideo count not same to request."))
            }
        }
}
