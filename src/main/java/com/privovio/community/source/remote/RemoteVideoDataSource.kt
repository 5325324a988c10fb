/*
 * Loads video lists from a remote media service on an I/O dispatcher and passes each result to a
 * caller-supplied callback instead of returning it. Both fetch methods convert every item through
 * one shared CMoneyVideo.Builder and drop items it builds as null. Saving is rejected.
 */
package com.privovio.community.source.remote

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.community.source.VideoDataSource
import com.privovio.community.variable.video.CMoneyVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteVideoDataSource(
    val mediaWeb: MediaWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VideoDataSource {

    override suspend fun fetchBoughtVideoList(
        skipCount: Int,
        fetchCount: Int,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        // The callback is called inside withContext, so it also runs on the I/O dispatcher.
        withContext(ioDispatcher) {
            // mapCatching turns an exception thrown while building into a failed Result. A failure
            // from the service passes through unchanged.
            val result = mediaWeb.getPaidMediaListOfMember(skipCount, fetchCount).mapCatching {
                val builder = CMoneyVideo.Builder()
                it.mapNotNull { MediaInfo ->
                    builder.build(MediaInfo)
                }
            }
            block(result)
        }
    }

    override suspend fun fetchVideoList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tagList: List<Int>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        withContext(ioDispatcher) {
            val result = mediaWeb.getMediaList(skipCount, fetchCount, chargeType, tagList).mapCatching {
                val builder = CMoneyVideo.Builder()
                it.mapNotNull { mediaInfo ->
                    builder.build(mediaInfo)
                }
            }
            block(result)
        }
    }

    override suspend fun saveVideoList(
        skipCount: Int,
        posts: List<CMoneyVideo>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        // require(false) always throws IllegalArgumentException, so the callback is never called.
        require(false) { "No way to save post by remote." }
    }
}
