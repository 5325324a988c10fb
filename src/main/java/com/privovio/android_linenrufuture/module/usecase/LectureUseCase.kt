package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail
import kotlinx.coroutines.flow.Flow

/**
 * All calls return a Flow at once except getDynamicLinkVideo, which suspends and returns a single
 * detail.
 */
interface LectureUseCase {
    fun fetchPaidLectures(): Flow<List<PaidMediaLecture>>

    fun fetchAllLectures(): Flow<List<LectureViewData>>

    /**
     * The URL arrives through the Flow, not as a return value.
     */
    fun getPlayUrl(lectureId: Long): Flow<String?>

    fun getPurchaseUrl(lectureId: Long): Flow<String?>

    suspend fun getDynamicLinkVideo(videoId: Long): DynamicLinkVideoDetail?
}
