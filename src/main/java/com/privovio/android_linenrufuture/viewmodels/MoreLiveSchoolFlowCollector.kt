/*
 * Flow collector for a further live school page: it merges the emitted items into the items held
 * when paging began, keeps the response's other fields such as the next token, stores the result
 * and ends loading.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import kotlinx.coroutines.flow.FlowCollector

class MoreLiveSchoolFlowCollector(private val model: MediaViewModel, private val originalList: List<YoutubeViewData.Item>): FlowCollector<YoutubeViewData> {

    override suspend fun emit(value: YoutubeViewData) {
        val reviseResult = model.update(originalList, value.itemList)
        val resultValue = value.copy(
            itemList = reviseResult)

        model.mutableLiveSchoolPlaylist.value = resultValue
        model.setLoading(false)
    }

}
