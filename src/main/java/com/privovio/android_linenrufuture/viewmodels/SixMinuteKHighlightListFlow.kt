/*
 * Turns each list emitted by the source into the list of its items' highlight data, keeping order
 * and size, so an empty list arrives as an empty list.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.BaseSixHighLightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SixMinuteKHighlightListFlow(private val source : Flow<List<LinEnRuSixMinuteKDTO>>): Flow<List<BaseSixHighLightShowData>> {

    override suspend fun collect(collector: FlowCollector<List<BaseSixHighLightShowData>>) {
        source.collect {
            // Each source list yields exactly one emitted list, and nothing is filtered.
            collector.emit(it.map { data -> data.highlight
            })
        }
    }
}
