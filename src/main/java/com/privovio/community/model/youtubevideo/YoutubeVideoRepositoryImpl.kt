/*
 * Fetches a channel's video list remote-first on the io dispatcher, but always returns what
 * localDataSource reads. A successful remote fetch is saved locally with the same time before
 * being read back. On a remote failure the local read is returned as is, so cached data serves as
 * the fallback.
 */
package com.privovio.community.model.youtubevideo

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.community.source.YoutubeVideoDataSource
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.withContext

class YoutubeVideoRepositoryImpl(
    private val localDataSource: YoutubeVideoDataSource,
    private val remoteDataSource: YoutubeVideoDataSource,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : YoutubeVideoRepository {
    override suspend fun fetchVideoList(
        youtubeChannelId: String,
        amount: Int,
        time: Long?
    ): Result<List<YoutubeVideo>> {

        return withContext(dispatcher.io()) {
            val remoteResult = remoteDataSource.fetchVideoList(
                youtubeChannelId = youtubeChannelId,
                amount = amount,
                time = time
            )
            // Only whether the remote result holds an exception decides the branch. A successful
            // but empty remote list still goes through the save and the local read.
            if (remoteResult.exceptionOrNull() != null) {
                localDataSource.fetchVideoList(
                    youtubeChannelId = youtubeChannelId,
                    amount = amount,
                    time = time
                )
            } else {
                val result = remoteResult.getOrThrow()
                localDataSource.saveVideoList(time, result)
                localDataSource.fetchVideoList(
                    youtubeChannelId = youtubeChannelId,
                    amount = amount,
                    time = time
                )
            }
        }
    }
}
