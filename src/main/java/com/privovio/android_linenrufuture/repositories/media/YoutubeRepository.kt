/*
 * Declares YouTube lookups, each answered as a Flow of YoutubeViewData.
 */
package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.model.media.YoutubeViewData
import kotlinx.coroutines.flow.Flow

/**
 * YouTube playlists and videos, with their view counts.
 */
interface YoutubeRepository {
    fun getVideoList(listIds: List<String>): Flow<YoutubeViewData>

    /**
     * Overload with a pageToken, so a caller can ask for a further page of the same list.
     */
    fun getYoutubeListWithViewCountFlow(listId: String, pageToken: String): Flow<YoutubeViewData>

    fun getYoutubeListWithViewCountFlow(listId: String): Flow<YoutubeViewData>
}
