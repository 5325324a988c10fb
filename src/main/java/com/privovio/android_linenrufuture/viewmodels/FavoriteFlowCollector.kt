/*
 * Flow collector that stores each emitted favorite playlist in the view model's favorite LiveData,
 * leaving the loading state untouched.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import kotlinx.coroutines.flow.FlowCollector

class FavoriteFlowCollector(private val model: MediaViewModel): FlowCollector<YoutubeViewData> {

    override suspend fun emit(value: YoutubeViewData) {
        model.mutableFavoritePlaylist.value = value
    }

}
