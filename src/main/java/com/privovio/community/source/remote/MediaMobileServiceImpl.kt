/*
 * Fetches a page of live streams from the media backend on a background dispatcher. The backend's
 * Result is passed to the caller's callback unchanged.
 */
package com.privovio.community.source.remote

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import com.privovio.community.source.MediaMobileService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaMobileServiceImpl(
    private val mediaWeb: MediaWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MediaMobileService{
    override suspend fun getLiveStreamList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamInfo>>) -> Unit
    ) {
        // Both the request and the callback run on ioDispatcher, which defaults to Dispatchers.IO.
        // If block needs another thread, it must switch context itself.
        withContext(ioDispatcher) {
            val response = mediaWeb.getLiveStreamList(
                skipCount = skipCount,
                fetchCount = fetchCount,
                chargeType = chargeType
            )
            block(response)
        }
    }
}
