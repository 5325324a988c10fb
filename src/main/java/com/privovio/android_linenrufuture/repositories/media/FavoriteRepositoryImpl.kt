/*
 * Keeps the favourite media ids in shared preferences and mirrors them in a StateFlow seeded from
 * preferences at construction. Each change copies the stored list, edits the copy, writes it back
 * and then emits that same list, so collectors see the stored state.
 */
package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FavoriteRepositoryImpl(
    private val sharedPreference: AppRecordSharedPreference
) : FavoriteRepository {
    private val favoriteMediaIds = MutableStateFlow<List<String>>(sharedPreference.favoriteMediaIdList)

    override val flowFavoriteList: StateFlow<List<String>>
        get() = favoriteMediaIds


    /**
     * Reads preferences directly rather than the flow's current value.
     */
    override fun getFavoriteVideoIds(): List<String> {
        return sharedPreference.favoriteMediaIdList
    }


    /**
     * Remove favorite media by video id
     * @param videoId favorite media id
     */
    override suspend fun remoteFavoriteId(videoId: String) {
        val list = sharedPreference.favoriteMediaIdList.toMutableList().apply {
            // Removes every copy of the id; an absent id still rewrites and emits an unchanged
            // list.
            removeIf { it == videoId }
        }
        sharedPreference.favoriteMediaIdList = list
        favoriteMediaIds.emit(list)
    }

    /**
     * Set favorite media
     * @param videoId favorite media id
     */
    override suspend fun setFavoriteVideoId(videoId: String): Boolean {
        val list = sharedPreference.favoriteMediaIdList.toMutableList()
        val savedId = list.firstOrNull { it == videoId }
        // Adds the id only when it is not yet stored and returns true; a duplicate returns false
        // without writing or emitting.
        if (savedId.isNullOrEmpty()) {
            list.add(videoId)
            sharedPreference.favoriteMediaIdList = list
            favoriteMediaIds.emit(list)
            return true
        }
        return false
    }

    companion object

}
