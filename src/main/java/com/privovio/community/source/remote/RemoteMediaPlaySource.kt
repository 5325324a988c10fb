/*
 * Resolves a media id to its URL through the media backend. The backend's Result is forwarded
 * unchanged to the caller's callback.
 */
package com.privovio.community.source.remote

import com.privovio.backend2.media.service.MediaWeb
import com.privovio.community.source.MediaDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteMediaPlaySource(
    private val mediaWeb: MediaWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MediaDataSource {
    override suspend fun getMediaUrl(
        mediaId: Long,
        block: suspend (Result<String>) -> Unit
    ) {
        // The lookup and block both run on ioDispatcher, which is Dispatchers.IO unless another is
        // injected.
        withContext(ioDispatcher) {
            val result: Result<String> = mediaWeb.getMediaUrl(mediaId)
            block(result)
        }
    }
}
