/*
 * Gives lecture data from the repository. fetchAllLectures merges live streams and media into one
 * list sorted newest first. The other methods pass repository results through unchanged.
 */
package com.privovio.android_linenrufuture.module.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.android_linenrufuture.model.media.LectureViewData
import com.privovio.android_linenrufuture.model.media.PaidMediaLecture
import com.privovio.android_linenrufuture.repositories.media.LectureRepository
import com.privovio.android_linenrufuture.view.mediacontent.data.DynamicLinkVideoDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Lecture use case, merge live stream and media content
 */
@StabilityInferred(parameters = 0)
class LectureUseCaseImpl(
    private val lectureRepository: LectureRepository,
) :
    LectureUseCase {

    /**
     * combine emits only once both sources have emitted, then rebuilds the list on each new
     * emission from either.
     */
    override fun fetchAllLectures() = combine(
        lectureRepository.getLiveStreamList(),
        lectureRepository.getMediaList()
    ) { liveStreamList, mediaList ->
        val all = arrayListOf<LectureViewData>().also {
            val temp = liveStreamList + mediaList
            it.addAll(temp)
            // Lists of zero or one item skip sorting; comparing o2 with o1 orders by descending
            // release time, so times 5, 9 and 7 become 9, 7 and 5.
            if (temp.size > 1) {
                it.sortWith { o1, o2 ->
                    compareValues(o2.releaseTime, o1.releaseTime)
                }
            }
        }
        return@combine all
    }

    /**
     * Has no override and does nothing with the data.
     */
    fun onCLickAllLecture(data: LectureViewData) {
        // No action yet
    }

    override fun fetchPaidLectures(): Flow<List<PaidMediaLecture>> =
            lectureRepository.getPaidMediaListOfMemberByAppId()

    override suspend fun getDynamicLinkVideo(
        mediaId: Long
    ): DynamicLinkVideoDetail? {
        return lectureRepository.getMediaInfo(mediaId)
    }

    override fun getPlayUrl(appId: Long): Flow<String?> {
        return lectureRepository.getPlayUrl(appId)
    }

    override fun getPurchaseUrl(appId: Long): Flow<String?> {
        return lectureRepository.getPurchaseUrl(appId)
    }
}
