/*
 * Declares lecture data access: lists and urls come back as Flows, while one media's detail is
 * fetched by suspending.
 */
package com.privovio.android_linenrufuture.repositories.media

import com.privovio.android_linenrufuture.model.media.LectureLiveStream
import com.privovio.android_linenrufuture.model.media.LectureMedia
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail
import kotlinx.coroutines.flow.Flow

/**
 * The app's lectures: live streams and videos, what the member bought, their play and purchase urls.
 */
interface LectureRepository {
    fun getLiveStreamList(): Flow<List<LectureLiveStream>>

    /**
     * Suspends for a single media's detail; the result may be null.
     */
    suspend fun getMediaInfo(mediaId: Long): DynamicLinkVideoDetail?

    fun getMediaList(): Flow<List<LectureMedia>>

    fun getPaidMediaListOfMemberByAppId(): Flow<List<PaidMediaLecture>>

    /**
     * Takes a nullable id and may emit a null url, so collectors handle both; getPurchaseUrl has
     * the same shape.
     */
    fun getPlayUrl(mediaId: Long?): Flow<String?>

    fun getPurchaseUrl(mediaId: Long?): Flow<String?>
}
