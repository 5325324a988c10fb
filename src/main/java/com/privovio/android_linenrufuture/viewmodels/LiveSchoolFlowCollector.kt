/*
 * Flow collector for the first live school page: each emission replaces the stored playlist, then
 * ends the loading state.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import kotlinx.coroutines.flow.FlowCollector

class LiveSchoolFlowCollector(private val model: MediaViewModel): FlowCollector<YoutubeViewData> {

    override suspend fun emit(value: YoutubeViewData) {
        model.mutableLiveSchoolPlaylist.value = value
        model.setLoading(false)
    }

}
