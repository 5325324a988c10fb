/*
 * For each YoutubeViewData from the source flow, takes its items' video ids and requests a
 * view-count flow for them. That flow is collected with a ViewCountEmitter, which writes to the
 * given collector.
 */
package youtube.playlist

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.repositories.media.YoutubeRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun YoutubeRepositoryImpl.`ViewCountCombiner`(
    combineViewCount: Flow<YoutubeViewData>,
    collector: FlowCollector<YoutubeViewData>,
) {
    combineViewCount.collect { viewData ->
        val listIds = viewData.itemList.map { it.videoId }

        // This collect suspends until the inner flow completes, so the next viewData is handled
        // only after this one.
        getVideoViewCountFlow(listIds).collect(
            ViewCountEmitter(
                collector,
                this,
                viewData
            )
        )
    }
}
