package com.privovio.android_linenrufuture.repositories.media

import kotlinx.coroutines.flow.StateFlow

/**
 * The ids of the videos the user marked as favourites.
 */
interface FavoriteRepository {
    val flowFavoriteList: StateFlow<List<String>>

    fun getFavoriteVideoIds(): List<String>

    suspend fun remoteFavoriteId(videoId: String)

    /** False when [videoId] is a favourite already. */
    suspend fun setFavoriteVideoId(videoId: String): Boolean
}
