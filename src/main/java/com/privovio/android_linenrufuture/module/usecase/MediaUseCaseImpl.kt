/*
 * Joins YouTube playlist pages with the stored favorite video ids, so every emitted
 * YoutubeViewData carries a per-item isAddFavorite flag. The playlist fetchers merge a repository
 * page flow with the favorites flow, so a new value from either yields a freshly marked copy. The
 * favorites view looks up videos for each stored favorites value and marks them from a one-shot
 * read of the ids. Adding and removing only write to the favorite repository; the reading flows
 * see the change through its favorites flow.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.repositories.media.FavoriteRepository
import com.privovio.android_linenrufuture.repositories.media.YoutubeRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MediaUseCaseImpl(
    private val youtubeRepository: YoutubeRepository,
    private val favoriteRepository: FavoriteRepository
) {

    /**
     * Only stores the id; combined flows show it once flowFavoriteList emits a list that contains
     * it.
     */
    suspend fun addFavorite(videoId: String) {
        favoriteRepository.setFavoriteVideoId(videoId)
    }

    /**
     * Nothing runs until the returned cold flow is collected; the marks come from a fresh
     * getFavoriteVideoIds read, not from the collected favorites value.
     */
    suspend fun getFavoriteListByVideoIds(): Flow<YoutubeViewData> {
        return flow {
            // The inner collect runs inside the outer one and ends after its one lookup, so each
            // new favorites value is looked up in turn.
            favoriteRepository.flowFavoriteList.collect { favorites ->
                combineFavoriteList(youtubeRepository.getVideoList(favorites))
                    .collect { it ->
                        emit(it)
                    }
            }
        }

    }

    fun fetchLiveSchoolPlayList(): Flow<YoutubeViewData> {
        // combine waits until both flows have emitted once, then re-marks with the latest of each;
        // if favorites go from [a] to [a, b], the last page is emitted again with b marked.
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow("PL8JLWRfy17gLggQ8YZnZr6XIAHpddudp3"),
            favoriteRepository.flowFavoriteList
        ) { data, list ->
            updateFavorite(data, list)
        }
    }

    fun fetchWeekReportPlayList(): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow("PL60vu6evy7zd5pE2Eu-NZbgsm-XVOHHJ2"),
            favoriteRepository.flowFavoriteList
        ) { data, list ->
            updateFavorite(data, list)
        }
    }

    /**
     * Same playlist as the no-token overload, with the token passed through to load a later page.
     */
    fun fetchLiveSchoolPlayList(nextPageToken: String): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow("PL8JLWRfy17gLggQ8YZnZr6XIAHpddudp3", nextPageToken),
            favoriteRepository.flowFavoriteList
        ) { data, list ->
            updateFavorite(data, list)
        }
    }

    fun fetchWeekReportPlayList(nextPageToken: String): Flow<YoutubeViewData> {
        return combine(
            youtubeRepository.getYoutubeListWithViewCountFlow("PL60vu6evy7zd5pE2Eu-NZbgsm-XVOHHJ2", nextPageToken),
            favoriteRepository.flowFavoriteList
        ) { data, list ->
            updateFavorite(data, list)
        }
    }

    suspend fun removeFavorite(videoId: String) {
        favoriteRepository.remoteFavoriteId(videoId)
    }

    // Marks the given videos with the favorites stored when each of them arrives
    private fun combineFavoriteList(source: Flow<YoutubeViewData>): Flow<YoutubeViewData> {
        return flow {
            emitAll(
                source.map { data ->
                    updateFavorite(data, favoriteRepository.getFavoriteVideoIds())
                }
            )
        }
    }

    // Marks each item whose video id is in the favorite list
    private fun updateFavorite(data: YoutubeViewData, list: List<String>): YoutubeViewData {
        // Items are copied, not mutated, and each item scans the whole list, so n items against m
        // favorites cost up to n × m comparisons.
        return data.copy(itemList = data.itemList.map { item ->
            item.copy(isAddFavorite = list.contains(item.videoId))
        })
    }

    companion object
}
