/*
 * Turns a YouTube web client into flows of playlist pages. getVideoList makes one
 * youtubeWeb.getVideoList call and maps the result into YoutubeViewData, using empty strings and 0
 * for missing fields. Each getYoutubeListWithViewCountFlow variant gives this repository and a
 * collector to a playlist fetcher. That fetcher emits Result pages, which handleException unwraps.
 * Each page is then re-emitted after one statistics request fills in the view counts of its
 * videos.
 */
package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.api.youtube.YoutubeWeb
import com.privovio.android_linenrufuture.model.media.YoutubeVideoStatisticData
import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import youtube.playlist.PlaylistFetcher
import youtube.playlist.PlaylistPageFetcher

class YoutubeRepositoryImpl(
    internal val youtubeWeb: YoutubeWeb
) : YoutubeRepository {

    class WrappedException(throwable: Throwable) : Exception(throwable)

    // Unwraps each Result, rethrowing failures wrapped in WrappedException.
    fun <T> Flow<Result<T>>.handleException(): Flow<T> = flow {
        this@handleException.collect { result ->
            result.exceptionOrNull()?.let {
                throw WrappedException(it)
            }
            emit(result.getOrThrow())
        }
    }

    private fun getVideoViewCountFlow(videoIds: List<String>): Flow<Map<String, YoutubeVideoStatisticData.Statistics>> = flow {
        // getOrThrow rethrows the client's own exception here, without WrappedException around it.
        val statisticsById = youtubeWeb.getVideoList(videoIds).getOrThrow().itemList
            .mapNotNull { item ->
                val id = item.id
                val statistics = item.statistics
                // Items that lack an id or statistics are dropped. If an id appears twice, toMap
                // keeps the last entry.
                if (id != null && statistics != null) id to statistics else null
            }
            .toMap()
        emit(statisticsById)
    }

    /**
     * A video with no entry in the map gets a null viewCount, which overwrites any count it
     * already had.
     */
    private fun updateViewCount(
        data: YoutubeViewData,
        statisticsById: Map<String, YoutubeVideoStatisticData.Statistics>
    ): YoutubeViewData = data.copy(
        itemList = data.itemList.map { item ->
            item.copy(viewCount = statisticsById[item.videoId]?.viewCount)
        }
    )

    /**
     * Emits exactly one value. mapCatching turns a failed call or an exception in the mapping into
     * a failed Result, and handleException then throws it as WrappedException.
     */
    override fun getVideoList(listIds: List<String>): Flow<YoutubeViewData> = flow {

        emit(
            youtubeWeb.getVideoList(listIds).mapCatching { dto ->
                YoutubeViewData(
                    nextPageToken = dto.nextPageToken ?: "",
                    itemList = dto.itemList.map {
                        YoutubeViewData.Item(
                            videoId = it.id ?: "",
                            privacyStatus = it.status.privacyStatus ?: "",
                            publishDate = it.snippet.publishDate ?: "",
                            title = it.snippet.title ?: "",
                            imageUrl = it.snippet.imageUrl?.defaultPictureUrl?.url ?: "",
                            isPlaying = false,
                            channelTitle = it.snippet.channelTitle ?: "",
                            viewCount = it.statistics?.viewCount
                        )
                    },
                    totalResults = dto.pageInfo.totalResults ?: 0
                )
            }
        )
    }.handleException()

    override fun getYoutubeListWithViewCountFlow(listId: String, pageToken: String): Flow<YoutubeViewData> {
        val youtubeListFlow = flow {
            // The fetcher emits Result pages into this collector, starting from pageToken.
            PlaylistPageFetcher(this@YoutubeRepositoryImpl, listId, pageToken).fetch(this)
        }.handleException()
        // Each page is re-emitted with the view counts of its videos.
        return flow {
            // emitAll finishes each page's statistics request before the next page is collected.
            // Pages therefore keep their order, and the requests run one at a time.
            youtubeListFlow.collect { data ->
                emitAll(
                    getVideoViewCountFlow(data.itemList.map { it.videoId }).map { statisticsById ->
                        updateViewCount(data, statisticsById)
                    }
                )
            }
        }
    }

    override fun getYoutubeListWithViewCountFlow(listId: String): Flow<YoutubeViewData> {
        val youtubeListFlow = flow {
            // Same pipeline as the paged variant, but no starting page token is given to the
            // fetcher.
            PlaylistFetcher(this@YoutubeRepositoryImpl, listId).fetch(this)
        }.handleException()
        // Each page is re-emitted with the view counts of its videos.
        return flow {
            youtubeListFlow.collect { data ->
                emitAll(
                    getVideoViewCountFlow(data.itemList.map { it.videoId }).map { statisticsById ->
                        updateViewCount(data, statisticsById)
                    }
                )
            }
        }
    }
}
