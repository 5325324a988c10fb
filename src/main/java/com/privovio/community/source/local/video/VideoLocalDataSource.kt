/*
 * Converts between CMoneyVideo and VideoPostLocal rows and runs each database call on ioDispatcher
 * inside runCatching. On success the outcome goes to block through VideoManager; on failure it
 * goes to block directly. Both fetch methods read the same newest twenty cached rows, whatever
 * paging or filter arguments they receive, and pass them to mergeVideos.
 */
package com.privovio.community.source.local.video

import com.privovio.community.model.video.VideoManager
import com.privovio.community.source.VideoDataSource
import com.privovio.community.variable.video.CMoneyVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The video tab's cache: saves each fetched page and answers with the latest videos when the
 * server cannot be reached.
 */
class VideoLocalDataSource(
    private val videoDao: VideoDao,
    private val videoManager: VideoManager = VideoManager(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VideoDataSource {

    override suspend fun saveVideoList(
        skipCount: Int,
        posts: List<CMoneyVideo>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        // An empty posts list inserts nothing and still counts as success.
        val saved = withContext(ioDispatcher) {
            runCatching { videoDao.insertPosts(*posts.map { VideoPostLocal.from(it) }.toTypedArray()) }
        }
        // On a failed save, block receives the error and VideoManager is not called.
        val error = saved.exceptionOrNull()
        when {
            error != null -> block(Result.failure(error))
            // the first page starts the list again; later pages are merged into it
            skipCount == 0 -> videoManager.initMergeVideos(posts, block)
            else -> videoManager.mergeVideos(posts, block)
        }
    }

    override suspend fun fetchVideoList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) = fetchLocal(block)

    override suspend fun fetchBoughtVideoList(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) = fetchLocal(block)

    private suspend fun fetchLocal(block: suspend (Result<List<CMoneyVideo>>) -> Unit) {
        // The mapping to CMoneyVideo is inside runCatching too, so a conversion error also reaches
        // block as a failure.
        val local = withContext(ioDispatcher) { runCatching { videoDao.getLatestTwentyPosts().map { it.toVideo() } } }
        local.fold(
            onSuccess = { videoManager.mergeVideos(it, block) },
            onFailure = { block(Result.failure(it)) }
        )
    }
}
