/*
 * Requests view counts for the given video ids from youtubeWeb and emits the result to the
 * collector as one value.
 */
package youtube.playlist

import com.privovio.android_linenrufuture.repositories.media.YoutubeRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

suspend fun YoutubeRepositoryImpl.`VideoViewCountFetcher`(
    collector: FlowCollector<Result<*>>,
    listIds: List<String>,
) {
    collector.emit(youtubeWeb.getVideoViewCount(listIds))
}
