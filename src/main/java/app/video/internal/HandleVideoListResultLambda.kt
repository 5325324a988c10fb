/*
 * On success, works out whether more videos are likely, using a page size of 10 and the previous
 * list, and then publishes the new list; on failure, posts the error to the error event.
 */
package app.video.internal

import com.privovio.community.page.video.VideoViewModel
import com.privovio.community.variable.video.CMoneyVideo

internal suspend fun VideoViewModel.handleVideoListResult(result: Result<List<CMoneyVideo>>) {
    result
        .onSuccess {
            hasMoreCMoneyVideos = checkHasMoreVideos(
                newVideos = it,
                oldVideos = cmoneyVideosLiveData.value ?: emptyList(),
                pageSize = 10
            )
            // Assigned only after checkHasMoreVideos, so the comparison above still reads the old
            // list.
            cmoneyVideosLiveData.value = it
        }
        .onFailure {
            fetchErrorEvent.value = it
        }
}
