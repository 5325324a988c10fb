/*
 * Fetches one later page of a playlist, identified by a page token, and emits a single Result
 * holding either the request's failure or the page's non-private items together with their next
 * token and total count.
 */
package youtube.playlist

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.repositories.media.YoutubeRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

class PlaylistPageFetcher(
    private val repository: YoutubeRepositoryImpl,
    private val listId: String,
    private val pageToken: String,
) {
    suspend fun fetch(collector: FlowCollector<Result<YoutubeViewData>>) {
        // A failure from getVideoList passes through mapCatching untouched, while an exception
        // raised inside the block becomes a failed Result instead of propagating.
        val result = repository.youtubeWeb.getVideoList(
            listId = listId,
            pageToken = pageToken,
        ).mapCatching { apiData ->
            val item = apiData?.itemList.orEmpty().filterNot { item ->
                item.status.privacyStatus.equals(
                    "private",
                    true
                )
            }.map { item ->
                val videoId = item.content.videoId.orEmpty()
                val date = item.snippet.publishDate.orEmpty()
                val title = item.snippet.title.orEmpty()
                val image = item.snippet.imageUrl?.defaultPictureUrl?.url.orEmpty()
                // For example, statuses "PRIVATE", "public" and null keep two items, because the
                // filter ignores case and skips nulls; the null one gets an empty status here.
                val privacyStatus = item.status.privacyStatus.orEmpty()
                val channelTitle = item.snippet.channelTitle.orEmpty()
                YoutubeViewData.Item(
                    videoId = videoId,
                    privacyStatus = privacyStatus,
                    publishDate = date,
                    title = title,
                    imageUrl = image,
                    isPlaying = false,
                    channelTitle = channelTitle
                )
            }
            // Empty on the final page; totalResults defaults to 0 when page info is missing.
            val newPageToken = apiData?.nextPageToken.orEmpty()

            return@mapCatching item.let {
                YoutubeViewData(
                    nextPageToken = newPageToken,
                    itemList = it,
                    totalResults = apiData?.pageInfo?.totalResults ?: 0
                )
            }
        }

        collector.emit(result)
    }

}
