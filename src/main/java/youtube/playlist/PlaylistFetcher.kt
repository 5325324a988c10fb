/*
 * Loads the first page of a playlist from the repository and emits exactly one Result per fetch
 * call: either the request's failure or view data built from the page. Private entries are
 * dropped, nullable fields fall back to empty strings, and the next-page token is kept so a later
 * request can continue the list.
 */
package youtube.playlist

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import com.privovio.android_linenrufuture.repositories.media.YoutubeRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

class PlaylistFetcher(
    private val repository: YoutubeRepositoryImpl,
    private val listId: String,
) {
    suspend fun fetch(collector: FlowCollector<Result<YoutubeViewData>>) {
        // mapCatching keeps a failed request's failure as it is and turns any exception thrown
        // while mapping into a failed Result.
        val result = repository.youtubeWeb.getVideoList(
            listId = listId,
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
                // A null status passes the case-insensitive filter, since null never equals
                // "private", and ends up as an empty string here.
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
            // Empty when the response gives no token; missing page info yields totalResults 0.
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
